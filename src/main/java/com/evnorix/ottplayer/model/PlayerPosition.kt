/*
 * Parcelable pair of window index and millisecond position, equal when both fields match. The
 * parcel holds the int then the long, and createFromParcel reads them in that order.
 */
package com.evnorix.ottplayer.model

import android.os.Parcel
import android.os.Parcelable

class PlayerPosition(
    val windowIndex: Int,
    val positionMs: Long
) : Parcelable {

    /**
     * True only when both values are zero: window 0 at 1500 ms, or window 1 at 0 ms, gives false.
     */
    val atStart: Boolean get() = (windowIndex == 0) and (positionMs == 0L)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(windowIndex)
            writeLong(positionMs)
        }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerPosition) return false

        if (windowIndex != other.windowIndex) return false
        if (positionMs != other.positionMs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = windowIndex
        // Long.hashCode folds the 64-bit position into an Int before combining it with the window
        // index.
        result = 31 * result + positionMs.hashCode()
        return result
    }

    override fun toString(): String = "PlayerPosition(window=$windowIndex, position=$positionMs)"

    companion object CREATOR : Parcelable.Creator<PlayerPosition> {
        override fun createFromParcel(source: Parcel): PlayerPosition {
            return PlayerPosition(source.readInt(), source.readLong())
        }

        override fun newArray(size: Int): Array<PlayerPosition?> {
            return arrayOfNulls(size)
        }
    }
}
