/*
 * Keeps a text track list in step with the tracks the cast client controller reports. Each time
 * the tracks change, the list gets any new text tracks and announces a track list change when the
 * active text track moves to a different non-null id. State kept between callbacks is the list
 * contents and the last active id. This class only adds tracks and never removes them.
 */
package com.valsafen.android.internal.cast

import com.google.android.gms.cast.MediaTrack
import com.valsafen.android.api.player.track.texttrack.TextTrackReadyState
import com.valsafen.android.api.player.track.texttrack.TextTrackType
import com.valsafen.android.internal.player.track.texttrack.InternalTextTrack
import com.valsafen.android.internal.texttrack.TextTrackListBase

class ChromecastTextTrackList(val castClientController: CastClientController) : TextTrackListBase() {

    /**
     * Cast id of the last announced active text track. It keeps its old value while no text track
     * is active, so reactivating that same track raises no event.
     */
    private var activeTrackId: Long? = null

    init {
        // Registered in the constructor, so updates arrive from the moment the list exists.
        castClientController.addListener { mediaTracks, activeTrackIds ->
            handleTracksChanged(mediaTracks, activeTrackIds)
        }
    }

    private fun handleTracksChanged(mediaTracks: List<MediaTrack>, activeTrackIds: LongArray) {
        // Only TYPE_TEXT entries are used, both for adding tracks and for finding the active one.
        val textTracks = mediaTracks.filter { it.type == MediaTrack.TYPE_TEXT }

        // Only tracks not yet in this list are added.
        textTracks.forEach { textTrack ->
            if (none { it.id == textTrack.id.toString() }) {
                addTrack(
                    InternalTextTrack(
                        textTrack.id.toString(),
                        nextId(),
                        textTrack.name,
                        textTrack.language,
                        textTrack.subtype.toTextTrackKind()?.toString(),
                        null,
                        TextTrackReadyState.LOADED,
                        TextTrackType.NONE,
                        null,
                        null,
                        textTrack.contentId,
                        false,
                        TextTrackModeAdapter(this, textTrack)
                    )
                )
            }
        }

        // Takes the first text track whose id is among the active ids. With active ids [2, 5] and
        // text tracks 5 and 7, the result is 5.
        val activeTextTrackId = textTracks
            .firstOrNull { activeTrackIds.contains(it.id) }?.id

        // A change from 5 to null stores nothing and emits nothing.
        if (activeTrackId != activeTextTrackId && activeTextTrackId != null) {
            activeTrackId = activeTextTrackId
            // The loop above has already added any missing text track, so first finds a match here
            // rather than throwing.
            trackListChange(first { it.id == activeTextTrackId.toString() })
        }
    }

}
