package net.zenvatra.novaplus.player.model.parcelable

import android.os.Parcel
import android.os.Parcelable
import date.CalendarDate
import parcel.RequestParametersCreator

data class RequestParameters(
    val parentalPin: String? = null,
    val claimedBirthDate: CalendarDate? = null,
    val tvodPlaybackConfirmed: Boolean? = null,
    val isAutoplay: Boolean? = null,
    val trialConfirmed: Boolean? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The creator must read the values back in exactly this order, starting with this leading
        // int.
        parcel.writeInt(1) // leading marker value
        parcel.writeString(parentalPin)
        parcel.writeSerializable(claimedBirthDate)
        // Booleans go as boxed 1/0 ints so that null stays distinct from false.
        parcel.writeValue(tvodPlaybackConfirmed?.let { if (it) 1 else 0 })
        // trialConfirmed is not parcelled
        parcel.writeValue(isAutoplay?.let { if (it) 1 else 0 })
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = RequestParametersCreator()
    }
}
