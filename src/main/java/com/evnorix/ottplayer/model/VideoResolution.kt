/*
 * Holds a video width and height pair, parcelled as two ints in width-then-height order and ranked
 * by pixel area.
 */
package com.evnorix.ottplayer.model

import android.os.Parcel
import android.os.Parcelable

import androidx.media3.common.Format

class VideoResolution(
    val width: Int,
    val height: Int
) : Comparable<VideoResolution>, Parcelable {

    /**
     * Takes width and height from the media3 Format as they are, including Format.NO_VALUE (-1)
     * when a dimension is unknown.
     */
    constructor(format: Format) : this(format.width, format.height)

    /**
     * Ranks by area: 1280×720 (921600) sorts below 1920×1080 (2073600), while 1920×1080 and
     * 1080×1920 compare as 0 even though equals tells them apart.
     */
    override fun compareTo(other: VideoResolution): Int {
        return (width * height).compareTo(other.width * other.height)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(width)
            writeInt(height)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoResolution) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width
        result = 31 * result + height
        return result
    }

    override fun toString(): String {
        // Uses the multiplication sign rather than the letter x, e.g. 1920×1080.
        return "$width×$height"
    }

    companion object CREATOR : Parcelable.Creator<VideoResolution> {
        override fun createFromParcel(source: Parcel): VideoResolution {
            return VideoResolution(source.readInt(), source.readInt())
        }

        override fun newArray(size: Int): Array<VideoResolution?> {
            return arrayOfNulls(size)
        }
    }

}
