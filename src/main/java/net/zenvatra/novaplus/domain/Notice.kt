/*
 * Holds a notice (title, text, forced flag and action) and lets Android pass it between components
 * as a Parcelable. writeToParcel and CREATOR must handle the same four fields in the same order.
 * NoticeAction.fromValue turns a raw string into an action.
 */
package net.zenvatra.novaplus.domain

import android.os.Parcel
import android.os.Parcelable

data class Notice(
    val title: String,
    val text: String,
    val forced: Boolean,
    val action: NoticeAction
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Notice) return false

        if (title != other.title) return false
        if (text != other.text) return false
        if (forced != other.forced) return false
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + (if (forced) 1 else 0)
        result = 31 * result + action.hashCode()
        return result
    }


    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(title)
        writeString(text)
        // compareTo(false) gives 1 for true and 0 for false, and the reader turns any non-zero int
        // back into true.
        writeInt(forced.compareTo(false))
        // The action travels as its constant name, so valueOf in CREATOR throws for a name that no
        // constant has.
        writeString(action.name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Notice> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // The constructor arguments are read left to right, matching the write order
                // title, text, forced, action.
                Notice(
                    readString()!!,
                    readString()!!,
                    readInt() != 0,
                    NoticeAction.valueOf(readString()!!)
                )
            }

            override fun newArray(size: Int): Array<Notice?> {
                return arrayOfNulls(size)
            }
        }
    }


    enum class NoticeAction {
        NONE,
        UPDATE_APPS;

        companion object {
            /**
             * Only the exact string "updateApps" gives UPDATE_APPS; null, other text or different
             * casing all give NONE.
             */
            fun fromValue(value: String?): NoticeAction = if (value == "updateApps") UPDATE_APPS else NONE
        }
    }
}
