/*
 * Writes RequestParameters to a Parcel as a version int, the name string, the date as a
 * Serializable and two nullable flags, and reads them back in the same order through
 * createFromParcel.
 */
package net.zenvatra.novaplus.player.cra.model.parcelable

import android.os.Parcel
import android.os.Parcelable
import io.github.ackeecz.extensions.android.c
import org.threeten.bp.h

internal class RequestParametersParceler : Parcelable.Creator<RequestParameters> {

    override fun createFromParcel(parcel: Parcel): RequestParameters = RequestParametersParceler
        .readRequestParametersInternal(parcel = parcel)

    override fun newArray(size: Int): Array<RequestParameters?> = arrayOfNulls(size)

    companion object {

        private const val VERSION: Int = 1

        fun writeRequestParameters(drm: RequestParameters, parcel: Parcel) {
            parcel.writeInt(VERSION)
            parcel.writeString(drm.name)
            parcel.writeSerializable(drm.date)
            // Each Boolean? becomes 1, 0 or null and is written with writeValue, so null survives
            // the round trip; on read a null stays null and a non-null int is passed to c().
            parcel.writeValue(drm.isPrefetch?.let { if (it) 1 else 0 })
            parcel.writeValue(drm.isSecure?.let { if (it) 1 else 0 })
        }

        private fun readRequestParametersInternal(parcel: Parcel): RequestParameters {
            // Format version, read but not checked
            parcel.readInt()
            return RequestParameters(
                name = parcel.readString(),
                date = parcel.readSerializable() as h?,
                isPrefetch = (parcel.readValue(
                    Int::class.java.classLoader,
                ) as Int?)?.c(),
                isSecure = (parcel.readValue(
                    Int::class.java.classLoader,
                ) as Int?)?.c(),
            )
        }
    }
}
