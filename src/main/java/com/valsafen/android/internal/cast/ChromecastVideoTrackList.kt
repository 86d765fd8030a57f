/*
 * Keeps a video track list in step with the cast client controller's tracks. Each track-change
 * callback adds video tracks not already listed, with empty quality lists. It announces a track
 * list change only when the active video track id becomes a different non-null value.
 */
package com.valsafen.android.internal.cast

import com.google.android.gms.cast.MediaTrack
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality
import com.valsafen.android.internal.player.track.mediatrack.VideoMediaTrack
import com.valsafen.android.internal.videotrack.VideoTrackListBase

class ChromecastVideoTrackList(val castClientController: CastClientController) :
    VideoTrackListBase() {

    /**
     * Cast id of the last announced active video track. It is not cleared when no video track is
     * active.
     */
    private var activeTrackId: Long? = null

    init {
        castClientController.addListener { mediaTracks, activeTrackIds ->
            handleTracksChanged(mediaTracks, activeTrackIds)
        }
    }

    private fun handleTracksChanged(mediaTracks: List<MediaTrack>, activeTrackIds: LongArray) {
        // Only TYPE_VIDEO entries are added or considered as the active track.
        val videoTracks = mediaTracks.filter { it.type == MediaTrack.TYPE_VIDEO }

        // Only tracks not yet in this list are added.
        videoTracks.forEach { videoTrack ->
            if (none { it.id == videoTrack.id.toString() }) {
                addTrack(
                    VideoMediaTrack(
                        videoTrack.id.toString(),
                        nextId(),
                        videoTrack.name,
                        videoTrack.language,
                        videoTrack.subtype.toTextTrackKind()?.toString(),
                        listOf<VideoQuality>().toMutableList<VideoQuality>(),
                        ArrayList(),
                        null,
                        VideoMediaTrackAdapter(this, videoTrack)
                    )
                )
            }
        }

        // With active ids [1, 4] and video tracks 4 and 6, the first match is 4.
        val activeVideoTrackId = videoTracks
            .firstOrNull { activeTrackIds.contains(it.id) }?.id

        // A null result, meaning no active video track, leaves the stored id and the list
        // unchanged.
        if (activeTrackId != activeVideoTrackId && activeVideoTrackId != null) {
            activeTrackId = activeVideoTrackId
            // Lookup is by the string form of the cast id, which the loop above guarantees is
            // present.
            trackListChange(first { it.id == activeVideoTrackId.toString() })
        }
    }
}
