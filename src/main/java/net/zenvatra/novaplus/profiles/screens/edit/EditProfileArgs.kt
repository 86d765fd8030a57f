/*
 * Carries one nullable profile id through a Parcel: writeToParcel writes it as a string, and the
 * CREATOR reads it back in the same position.
 */
package net.zenvatra.novaplus.profiles.screens.edit

import android.os.Parcel
import android.os.Parcelable

data class EditProfileArgs(
    val profileId: String?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Null is written as-is, so readString in createFromParcel returns null for an absent id.
        out.writeString(profileId)
    }

    override fun describeContents(): Int = 0

    class ParcelCreator : Parcelable.Creator<EditProfileArgs> {
        override fun createFromParcel(parcel: Parcel): EditProfileArgs = EditProfileArgs(
            profileId = parcel.readString()
        )

        override fun newArray(count: Int): Array<EditProfileArgs?> {
            return arrayOfNulls(count)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditProfileArgs> = ParcelCreator()
    }
}
