/*
 * Receives track changes and hands the track list and active ids unchanged to the controller's
 * registered track change listeners.
 */
package com.valsafen.android.internal.cast

import com.google.android.gms.cast.MediaTrack

class TrackChangeListenerAdapter(val castClientController: CastClientController) :
    TrackChangeListener {

    override fun onTracksChanged(mediaTracks: List<MediaTrack>, activeTrackIds: LongArray) {
        castClientController.callTrackChangeListeners(mediaTracks, activeTrackIds)
    }

}
