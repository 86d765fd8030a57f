/*
 * Bridges a player text track's mode to the cast client controller for one cast media track.
 */
package com.valsafen.android.internal.cast

import com.google.android.gms.cast.MediaTrack
import com.valsafen.android.api.player.track.texttrack.TextTrackMode
import com.valsafen.android.internal.player.track.texttrack.InternalTextTrack

class TextTrackModeAdapter(
    val textTrackList: ChromecastTextTrackList,
    val mediaTrack: MediaTrack
) : InternalTextTrack.Adapter {

    override fun getMode(): TextTrackMode {
        // The track reads as SHOWING while its cast id is in the controller's item ids, and as
        // DISABLED otherwise.
        return if (textTrackList.castClientController.itemIds.contains(mediaTrack.id))
            TextTrackMode.SHOWING
        else
            TextTrackMode.DISABLED
    }

    override fun setMode(mode: TextTrackMode) {
        // Only switching a track on is forwarded to the cast client.
        if (mode == TextTrackMode.SHOWING) {
            // Any other mode is ignored, so setting DISABLED sends nothing to the controller.
            textTrackList.castClientController.skipToItem(mediaTrack.id)
        }
    }

}
