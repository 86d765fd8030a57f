/*
 * Parcelable locator of one track by stream, period, group and track index. The parcel holds a
 * leading version number of 1, which the parcel constructor reads and discards before the four
 * indices.
 */
package com.evnorix.ottplayer.model

import android.os.Parcel
import android.os.Parcelable
import androidx.media3.common.StreamKey

class IndexedStreamKey(
    val streamIndex: Int,
    val periodIndex: Int,
    val groupIndex: Int,
    val trackIndex: Int
) : Parcelable {

    constructor(parcel: Parcel) : this(
        // the leading version int is skipped
        parcel.readInt().let { parcel.readInt() },
        parcel.readInt(), parcel.readInt(), parcel.readInt()
    )

    /**
     * StreamKey has no stream index, so streamIndex is dropped and only period, group and track
     * pass through.
     */
    fun toStreamKey(): StreamKey = StreamKey(periodIndex, groupIndex, trackIndex)

    override fun toString(): String =
        "IndexedStreamKey(streamIndex: $streamIndex, periodIndex: $periodIndex, groupIndex: $groupIndex, trackIndex: $trackIndex)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Version marker; the parcel constructor skips this value without checking it.
            writeInt(1)
            writeInt(streamIndex)
            writeInt(periodIndex)
            writeInt(groupIndex)
            writeInt(trackIndex)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<IndexedStreamKey> {
        override fun createFromParcel(source: Parcel): IndexedStreamKey {
            return IndexedStreamKey(source)
        }

        override fun newArray(size: Int): Array<IndexedStreamKey?> {
            return arrayOfNulls(size)
        }
    }
}
