/*
 * Lists the audio, subtitle and video tracks that a DownloadHelper found, wrapping each one as a
 * stream model with its renderer index, a StreamKey and its Format. A private walker visits every
 * track of the chosen type. Each public getter collects the results in a hash set, so entries that
 * compare equal are kept only once, and returns them as a list with no set order.
 */
package com.evnorix.ottplayer.offline.utils.extensions

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.StreamKey
import androidx.media3.exoplayer.offline.DownloadHelper
import com.evnorix.ottplayer.offline.model.stream.AudioStream
import com.evnorix.ottplayer.offline.model.stream.SubtitlesStream
import com.evnorix.ottplayer.offline.model.stream.VideoStream

/**
 * Visits tracks in period, renderer, group, track order, and getMappedTrackInfo needs the helper
 * to be prepared first.
 */
private fun DownloadHelper.forEachTrack(
    trackType: @C.TrackType Int,
    consumer: (rendererIndex: Int, streamKey: StreamKey, format: Format) -> Unit,
) {
    repeat(periodCount) { periodIndex ->
        val mappedTrackInfo = getMappedTrackInfo(periodIndex)
        repeat(mappedTrackInfo.rendererCount) { rendererIndex ->
            if (mappedTrackInfo.getRendererType(rendererIndex) != trackType) {
                return@repeat
            }

            val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
            repeat(trackGroups.length) { groupIndex ->
                val group = trackGroups[groupIndex]
                repeat(group.length) { trackIndex ->
                    val format = group.getFormat(trackIndex)
                    // The group index counts within this renderer's track groups, so StreamKey(0,
                    // 1, 2) is the third track of the second group in the first period.
                    val streamKey = StreamKey(periodIndex, groupIndex, trackIndex)
                    consumer(rendererIndex, streamKey, format)
                }
            }
        }
    }
}

internal fun DownloadHelper.getAudioStreams(): List<AudioStream> {
    val streams = hashSetOf<AudioStream>()
    forEachTrack(C.TRACK_TYPE_AUDIO) { rendererIndex, streamKey, format ->
        streams += AudioStream(rendererIndex, streamKey, format)
    }

    return streams.toList()
}

internal fun DownloadHelper.getSubtitlesStreams(): List<SubtitlesStream> {
    val streams = hashSetOf<SubtitlesStream>()
    forEachTrack(C.TRACK_TYPE_TEXT) { rendererIndex, streamKey, format ->
        streams +=SubtitlesStream(rendererIndex, streamKey, format)
    }

    return streams.toList()
}

internal fun DownloadHelper.getVideoStreams(filterRepresentationIds: List<String>?): List<VideoStream> {
    val streams = hashSetOf<VideoStream>()
    forEachTrack(C.TRACK_TYPE_VIDEO) { rendererIndex, streamKey, format ->
        if (filterRepresentationIds?.contains(format.id) == false) {
            return@forEachTrack
        }

        streams += VideoStream(rendererIndex, streamKey, format)
    }

    return streams.toList()
}
