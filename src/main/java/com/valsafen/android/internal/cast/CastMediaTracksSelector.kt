/*
 * Keeps audio, video and text track selection in step between the local player and a Cast
 * receiver's RemoteMediaClient. loadTracks splits the receiver's media tracks by type and pushes
 * the player's current choice to the receiver, and does so again whenever a player track list
 * changes. The receiver's active track ids are kept from media status updates or set from outside.
 * After listenForLoadedMetadata, the next loaded-metadata event maps those ids back onto the
 * player's tracks. Both directions match tracks by language first, then by cast name against
 * player label.
 */
package com.valsafen.android.internal.cast

import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.valsafen.android.api.event.player.LoadedMetadataEvent
import com.valsafen.android.api.event.player.PlayerEventTypes
import com.valsafen.android.api.event.track.mediatrack.audio.list.AudioTrackListEventTypes
import com.valsafen.android.api.event.track.mediatrack.video.list.VideoTrackListEventTypes
import com.valsafen.android.api.event.track.texttrack.list.TextTrackListEventTypes
import com.valsafen.android.api.player.track.texttrack.TextTrackMode
import com.valsafen.android.internal.player.ContentPlayer
import com.google.android.gms.cast.MediaTrack

internal class CastMediaTracksSelector(
    private val player: ContentPlayer,
    private val remoteMediaClient: RemoteMediaClient
) {
    private var audioTracks = emptyList<MediaTrack>()
    private var videoTracks = emptyList<MediaTrack>()
    private var textTracks = emptyList<MediaTrack>()
    /**
     * Last active track ids reported by the receiver or set by the caller; null until one of them
     * supplies a value.
     */
    private var activeTrackIds: LongArray? = null
    /**
     * Ensures the three track-list-change listeners are registered only once, however many times
     * loadTracks runs.
     */
    private var trackListListenersAdded = false

    fun loadTracks() {
        // Nothing changes when the receiver has no media info or no tracks, so the cached lists
        // keep their earlier values.
        remoteMediaClient.mediaInfo?.mediaTracks?.let { mediaTracks ->
            if (mediaTracks.isNotEmpty()) {
                audioTracks = mediaTracks.filter { it.type == MediaTrack.TYPE_AUDIO }
                videoTracks = mediaTracks.filter { it.type == MediaTrack.TYPE_VIDEO }
                textTracks = mediaTracks.filter { it.type == MediaTrack.TYPE_TEXT }
                if (!trackListListenersAdded) {
                    trackListListenersAdded = true
                    player.audioTracks.addEventListener(AudioTrackListEventTypes.TRACKLISTCHANGE) { applyDefaultTracks() }
                    player.videoTracks.addEventListener(VideoTrackListEventTypes.TRACKLISTCHANGE) { applyDefaultTracks() }
                    player.textTracks.addEventListener(TextTrackListEventTypes.TRACKLISTCHANGE) { applyDefaultTracks() }
                }
                applyDefaultTracks()
            }
        }
    }

    fun listenForLoadedMetadata() {
        player.addEventListener(PlayerEventTypes.LOADEDMETADATA, ::onLoadedMetadata)
    }

    // Activates on the receiver the cast tracks that match the player's current selection.
    fun applyDefaultTracks() {
        // With no enabled track or no shown or hidden text track, the filters below compare
        // against a null language, so only cast tracks without a language can match.
        val playerAudioTrack = player.audioTracks.firstOrNull { it.isEnabled }
        val playerVideoTrack = player.videoTracks.firstOrNull { it.isEnabled }
        val playerTextTrack = player.textTracks.firstOrNull { it.mode == TextTrackMode.SHOWING }
            ?: player.textTracks.firstOrNull { it.mode == TextTrackMode.HIDDEN }

        // Example: cast audio "English/Stereo" and "English/Surround" with player track English
        // labelled "Surround" gives two language matches, so the name check picks Surround; with
        // no name match the result is null.
        val audioTrack = audioTracks.filter { it.language == playerAudioTrack?.language }.let { filteredAudioTracks ->
            when {
                filteredAudioTracks.isEmpty() -> null
                filteredAudioTracks.size == 1 -> filteredAudioTracks.single()
                else -> filteredAudioTracks.firstOrNull { it.name == playerAudioTrack?.label }
            }
        }
        val videoTrack = videoTracks.filter { it.language == playerVideoTrack?.language }.let { filteredVideoTracks ->
            when {
                filteredVideoTracks.isEmpty() -> null
                filteredVideoTracks.size == 1 -> filteredVideoTracks.single()
                else -> filteredVideoTracks.firstOrNull { it.name == playerVideoTrack?.label }
            }
        }
        val textTrack = textTracks.filter { it.language == playerTextTrack?.language }.let { filteredTextTracks ->
            when {
                filteredTextTracks.isEmpty() -> null
                filteredTextTracks.size == 1 -> filteredTextTracks.single()
                else -> filteredTextTracks.firstOrNull { it.name == playerTextTrack?.label }
            }
        }

        // Tracks that found no match are left out, so an empty array is sent when nothing matched.
        val activeTracks = arrayListOf<Long>()
        if (audioTrack != null) {
            activeTracks.add(audioTrack.id)
        }
        if (videoTrack != null) {
            activeTracks.add(videoTrack.id)
        }
        if (textTrack != null) {
            activeTracks.add(textTrack.id)
        }

        remoteMediaClient.setActiveMediaTracks(activeTracks.toLongArray())
    }

    fun getActiveTrackIds() = activeTrackIds

    fun setActiveTrackIds(trackIds: LongArray?) {
        activeTrackIds = trackIds
    }

    fun onMediaStatusChanged(status: MediaStatus) {
        // Two null arrays count as equal here, so a null status leaves a null value unchanged.
        if (!activeTrackIds.contentEquals(status.activeTrackIds)) {
            activeTrackIds = status.activeTrackIds
        }
    }

    // Restores on the player the tracks that were active on the receiver.
    fun onLoadedMetadata(event: LoadedMetadataEvent) {
        // Removes itself first, so each listenForLoadedMetadata call restores tracks on one event
        // only.
        player.removeEventListener(PlayerEventTypes.LOADEDMETADATA, ::onLoadedMetadata)
        // With activeTrackIds null or none of a type active, that cast track is null and only
        // player tracks with a null language can match below.
        val castAudioTrack = audioTracks.firstOrNull { activeTrackIds?.contains(it.id) == true }
        val endVideoTrack = videoTracks.firstOrNull { activeTrackIds?.contains(it.id) == true }
        val castTextTrack = textTracks.firstOrNull { activeTrackIds?.contains(it.id) == true }

        val audioTrack = player.audioTracks.filter { it.language == castAudioTrack?.language }.let { filtered ->
            when {
                filtered.isEmpty() -> null
                filtered.size == 1 -> filtered.single()
                else -> filtered.firstOrNull { it.label == castAudioTrack?.name }
            }
        }
        // Only enables the matched track; other enabled player tracks are not disabled here.
        audioTrack?.isEnabled = true

        val videoTrack = player.videoTracks.filter { it.language == endVideoTrack?.language }.let { filtered ->
            when {
                filtered.isEmpty() -> null
                filtered.size == 1 -> filtered.single()
                else -> filtered.firstOrNull { it.label == endVideoTrack?.name }
            }
        }
        videoTrack?.isEnabled = true

        val textTrack = player.textTracks.filter { it.language == castTextTrack?.language }.let { filtered ->
            when {
                filtered.isEmpty() -> null
                filtered.size == 1 -> filtered.single()
                else -> filtered.firstOrNull { it.label == castTextTrack?.name }
            }
        }
        // The restored text track is always made showing, even if it was only hidden before.
        textTrack?.mode = TextTrackMode.SHOWING
    }

    fun removeLoadedMetadataListener() {
        player.removeEventListener(PlayerEventTypes.LOADEDMETADATA, ::onLoadedMetadata)
    }
}
