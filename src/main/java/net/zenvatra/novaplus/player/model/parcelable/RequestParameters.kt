/*
 * Holds optional playback request settings, all defaulting to null, and writes them to a Parcel in
 * a fixed order that the paired creator has to read back in the same order.
 */
package net.zenvatra.novaplus.player.model.parcelable

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDate as CalendarDate
import parcel.RequestParametersCreator

data class RequestParameters(
    val id: String? = null,
    val date: LocalDate? = null,
    val live: Boolean? = null,
    val parentalPin: String? = null,
    val claimedBirthDate: CalendarDate? = null,
    val tvodPlaybackConfirmed: Boolean? = null,
    val isAutoplay: Boolean? = null,
    val trialConfirmed: Boolean? = null,
    val casting: Boolean? = null,
    val autoPlay: Boolean? = null,
) : Parcelable {

    /**
     * Parcel entries carry no names, so reordering, adding or removing a write here also has to be
     * done in the creator's reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1) // leading marker value
        parcel.writeString(parentalPin)
        parcel.writeSerializable(claimedBirthDate)
        // This flag and isAutoplay are stored as 1, 0 or null, while live, casting and autoPlay
        // below are written as Boolean values.
        parcel.writeValue(tvodPlaybackConfirmed?.let { if (it) 1 else 0 })
        // trialConfirmed is not parcelled
        parcel.writeValue(isAutoplay?.let { if (it) 1 else 0 })
        parcel.writeString(id)
        parcel.writeSerializable(date)
        parcel.writeValue(live)
        parcel.writeValue(casting)
        parcel.writeValue(autoPlay)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = RequestParametersCreator()
    }
}
