/*
 * Adds the bitrate of a track's format to a track stream and carries it through parcels, equality
 * and the display text. One constructor takes the bitrate from the media3 Format when a track is
 * picked. The other reads it from a Parcel after the TrackStream fields, in the same order that
 * writeToParcel writes them.
 */
package com.evnorix.ottplayer.offline.model.stream

import android.os.Parcel
import androidx.media3.common.Format
import androidx.media3.common.StreamKey

/**
 * A downloadable audio or video track, with its bitrate.
 */
abstract class BitrateTrackStream : TrackStream {
    val bitrate: Int

    protected constructor(rendererIndex: Int, streamKey: StreamKey, format: Format) : super(rendererIndex, streamKey) {
        bitrate = format.bitrate
    }

    protected constructor(parcel: Parcel) : super(parcel) {
        bitrate = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(bitrate)
    }

    override fun equals(other: Any?): Boolean =
        other is BitrateTrackStream && rendererIndex == other.rendererIndex && streamKey == other.streamKey &&
            manifestIndex == other.manifestIndex && bitrate == other.bitrate

    /**
     * Uses the same four fields as equals, so equal streams always hash alike.
     */
    override fun hashCode(): Int = ((rendererIndex * 31 + streamKey.hashCode()) * 31 + manifestIndex) * 31 + bitrate

    override fun toString(): String = "$bitrate bit/s"
}
