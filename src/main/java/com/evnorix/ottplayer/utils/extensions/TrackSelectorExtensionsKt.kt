/*
 * Lists the audio, text and video tracks that a Media3 DefaultTrackSelector has mapped, and steers
 * its choice by rewriting its parameters. Every function goes through a private walker that visits
 * each track of the renderers of one type and lets a callback stop the walk early. The listing
 * functions gather formats into hash sets, so the returned lists have no defined order. The
 * selection functions and property setters copy the current parameters with buildUponParameters
 * and change one setting, so other settings are kept. Before the selector has mapped any tracks,
 * the listings are empty and the selections change nothing.
 */
package com.evnorix.ottplayer.utils.extensions

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.evnorix.ottplayer.model.AudioTrack
import com.evnorix.ottplayer.model.VideoResolution

/**
 * Compared by exact string equality with Format.codecs in selectAudioTrack, so a listed codec
 * string is never picked for an audio override.
 */
private val unsupportedAudioCodecs = arrayOf("ac-3")

// Visits every track of the renderers of the given type; stops as soon as the consumer returns false.
private fun DefaultTrackSelector.forEachTrack(
    rendererType: Int,
    consumer: (rendererIndex: Int, trackGroupArray: TrackGroupArray, groupIndex: Int, trackIndex: Int, format: Format) -> Boolean
) {
    // This is null until tracks have been mapped, and then no callback runs at all.
    val mappedTrackInfo = currentMappedTrackInfo ?: return

    for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
        if (mappedTrackInfo.getRendererType(rendererIndex) == rendererType) {
            val trackGroupArray = mappedTrackInfo.getTrackGroups(rendererIndex)
            for (trackGroupIndex in 0 until trackGroupArray.length) {
                val trackGroup = trackGroupArray[trackGroupIndex]
                for (trackIndex in 0 until trackGroup.length) {
                    val format = trackGroup.getFormat(trackIndex)
                    // A false result ends the whole walk, including the remaining groups and
                    // renderers, not just the current group.
                    if (!consumer(rendererIndex, trackGroupArray, trackGroupIndex, trackIndex, format)) {
                        return
                    }
                }
            }
        }
    }
}

// Returns the first non-null result of the consumer over the tracks of the given type.
internal fun <R> DefaultTrackSelector.findFirstTrack(
    trackType: Int,
    consumer: (rendererIndex: Int, trackGroupArray: TrackGroupArray, groupIndex: Int, trackIndex: Int, format: Format) -> R?
): R? {
    var result: R? = null
    // The walk continues while the consumer yields null, and the first non-null value stops it.
    // For example, if three formats yield null, x and y, the result is x and the third format is
    // never visited.
    forEachTrack(trackType) { rendererIndex, trackGroupArray, groupIndex, trackIndex, format ->
        val value = consumer(rendererIndex, trackGroupArray, groupIndex, trackIndex, format)
            ?: return@forEachTrack true
        result = value
        false
    }
    return result
}

internal fun DefaultTrackSelector.getAvailableTracks(): List<AudioTrack> =
    HashSet<AudioTrack>().apply {
        forEachTrack(C.TRACK_TYPE_AUDIO) { _, _, _, _, format ->
            val language = format.language ?: return@forEachTrack true
            addElement(AudioTrack(language, format.channelCount))
            true
        }
    }.toList()

internal fun DefaultTrackSelector.getAvailableCodecs(): List<String> =
    HashSet<String>().apply {
        forEachTrack(C.TRACK_TYPE_TEXT) { _, _, _, _, format ->
            addElement(format.language)
            true
        }
    }.toList()

internal fun DefaultTrackSelector.getSupportedResolutions(supportedRepresentationIds: List<String>? = null): List<VideoResolution> =
    HashSet<VideoResolution>().apply {
        forEachTrack(C.TRACK_TYPE_VIDEO) { _, _, _, _, format ->
            if (supportedRepresentationIds == null || format.id in supportedRepresentationIds) {
                addElement(VideoResolution(format))
            }
            true
        }
    }.toList()

internal var DefaultTrackSelector.maxVideoResolution: VideoResolution?
    get() {
        val parameters = this.parameters
        val maxVideoWidth = parameters.maxVideoWidth
        val maxVideoHeight = parameters.maxVideoHeight

        // Int.MAX_VALUE is what an unconstrained dimension holds, so if either side is unbounded
        // the getter reports no limit.
        if (maxVideoWidth == Int.MAX_VALUE || maxVideoHeight == Int.MAX_VALUE) {
            return null
        }

        return VideoResolution(maxVideoWidth, maxVideoHeight)
    }
    set(quality) {
        setParameters(
            if (quality == null) {
                buildUponParameters()
                    .clearVideoSizeConstraints()
            } else {
                buildUponParameters()
                    .setMaxVideoSize(quality.width, quality.height)
            }
        )
    }

internal var DefaultTrackSelector.preferredAudioLanguage: String?
    get() = parameters.preferredAudioLanguages.getOrNull(0)
    set(language) {
        setParameters(
            buildUponParameters()
                .setPreferredAudioLanguage(language)
        )
    }

internal var DefaultTrackSelector.preferredSubtitlesLanguage: String?
    get() = parameters.preferredTextLanguages.getOrNull(0)
    set(language) {
        setParameters(
            buildUponParameters()
                .setPreferredTextLanguage(language)
        )
    }

/**
 * Collects the index of each video track whose id matches. The group array and group index kept
 * are those of the most recent match.
 */
internal fun DefaultTrackSelector.selectRepresentations(representationIds: List<String>) {
    var foundTrackGroupArray = TrackGroupArray()
    val queuedTrackIndices = mutableListOf<Int>()
    var foundTrackGroupIndex = 0

    forEachTrack(C.TRACK_TYPE_VIDEO) { _, trackGroupArray, trackGroupIndex, trackIndex, format ->
        if (format.id in representationIds) {
            foundTrackGroupArray = trackGroupArray
            queuedTrackIndices.addElement(trackIndex)
            foundTrackGroupIndex = trackGroupIndex
        }
        true
    }

    // When nothing matches, the parameters and any existing video override stay unchanged.
    if (queuedTrackIndices.isEmpty()) return

    val override = TrackSelectionOverride(foundTrackGroupArray[foundTrackGroupIndex], queuedTrackIndices)

    setParameters(
        buildUponParameters()
            .clearOverridesOfType(C.TRACK_TYPE_VIDEO)
            .addOverride(override)
    )
}

internal fun DefaultTrackSelector.selectAudioTrack(track: AudioTrack) {
    // The first audio track that meets every condition is selected, and the walk then stops.
    forEachTrack(C.TRACK_TYPE_AUDIO) { _, trackGroupArray, trackGroupIndex, trackIndex, format ->
        val isNotSelected =
            MimeTypes.isAudio(format.containerMimeType) &&
                format.language == track.language &&
                format.channelCount == track.channelCount &&
                format.codecs !in unsupportedAudioCodecs

        if (isNotSelected) {
            val override =
                TrackSelectionOverride(
                    trackGroupArray[trackGroupIndex],
                    trackIndex
                )

            setParameters(
                buildUponParameters()
                    .clearOverridesOfType(C.TRACK_TYPE_AUDIO)
                    .addOverride(override)
            )

            return@forEachTrack false
        }
        true
    }
}

internal fun DefaultTrackSelector.selectVideoTrack(
    resolution: VideoResolution,
    supportedRepresentationIds: List<String>
) {
    // The id must be in the supported list and the width and height must be equal. The first such
    // track is selected; if none matches, nothing changes.
    forEachTrack(C.TRACK_TYPE_VIDEO) { _, trackGroupArray, trackGroupIndex, trackIndex, format ->
        val foundDesiredTrack = format.id in supportedRepresentationIds
                && resolution.width == format.width
                && resolution.height == format.height

        if (foundDesiredTrack) {
            val override = TrackSelectionOverride(
                trackGroupArray[trackGroupIndex],
                trackIndex
            )

            setParameters(
                buildUponParameters()
                    .clearOverridesOfType(C.TRACK_TYPE_VIDEO)
                    .addOverride(override)
            )

            return@forEachTrack false
        }
        true
    }
}
