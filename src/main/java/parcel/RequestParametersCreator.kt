/*
 * Rebuilds RequestParameters from a Parcel, reading fields strictly in the order they were
 * written; reading one out of order shifts all that follow.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable
import net.zenvatra.novaplus.player.model.parcelable.RequestParameters
import org.threeten.bp.LocalDate

/**
 * Reads [RequestParameters] in the order that it writes itself, after its leading 1.
 */
class RequestParametersCreator : Parcelable.Creator<RequestParameters> {
    override fun createFromParcel(parcel: Parcel): RequestParameters = with(parcel) {
        // The leading int is read and discarded.
        readInt()
        val parentalPin = readString()
        val claimedBirthDate = readSerializable() as LocalDate?
        val tvodPlaybackConfirmed = (readValue(null) as Int?)?.let { it != 0 }
        val isAutoplay = (readValue(null) as Int?)?.let { it != 0 }
        // The remaining fields are read inside the argument list, which Kotlin evaluates in
        // written order: id, date, then the three Booleans.
        RequestParameters(
            parentalPin = parentalPin,
            claimedBirthDate = claimedBirthDate,
            tvodPlaybackConfirmed = tvodPlaybackConfirmed,
            isAutoplay = isAutoplay,
            id = readString(),
            date = readSerializable() as LocalDate?,
            live = readValue(null) as Boolean?,
            casting = readValue(null) as Boolean?,
            autoPlay = readValue(null) as Boolean?,
        )
    }

    override fun newArray(size: Int) = arrayOfNulls<RequestParameters>(size)
}
