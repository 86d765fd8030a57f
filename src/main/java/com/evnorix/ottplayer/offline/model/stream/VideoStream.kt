/*
 * Video track entry that adds a VideoResolution, built from a media3 Format, to the bitrate-track
 * fields of BitrateTrackStream. The resolution is parcelled as a nested Parcelable after the
 * parent fields.
 */
package com.evnorix.ottplayer.offline.model.stream

import android.os.Parcel
import android.os.Parcelable
import androidx.media3.common.Format
import androidx.media3.common.StreamKey
import com.evnorix.ottplayer.model.VideoResolution

class VideoStream : BitrateTrackStream {
    val resolution: VideoResolution

    constructor(id: Int, streamKey: StreamKey, format: Format) : super(id, streamKey, format) {
        resolution = VideoResolution(format)
    }

    constructor(parcel: Parcel) : super(parcel) {
        // This must follow super(parcel) so the nested resolution is read at the same point where
        // writeToParcel wrote it; a missing value throws.
        resolution = parcel.readParcelable(VideoResolution::class.java.classLoader)!!
    }

    /**
     * Combines the parent hash with the resolution hash to match equals, which needs both the
     * parent fields and the resolution to match.
     */
    override fun hashCode(): Int = 31 * super.hashCode() + resolution.hashCode()

    override fun toString(): String {
        val builder = StringBuilder("VideoStream(")
        // Produces VideoStream(<resolution>, <parent text>).
        return super.toString().run { builder.append(resolution, ", ", this, ')').toString() }
    }

    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is VideoStream -> false
            else -> super.equals(other) && resolution == other.resolution
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(resolution, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoStream> {
            override fun createFromParcel(source: Parcel) = VideoStream(source)

            override fun newArray(size: Int): Array<VideoStream?> = arrayOfNulls(size)
        }
    }
}
