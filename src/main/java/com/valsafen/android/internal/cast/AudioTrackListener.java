/*
 * Reacts to video track list change events from the player's audio tracks by handing the owning
 * CastMediaTracksSelector to its static loadTracks, but only when the changed track is enabled.
 */
package com.valsafen.android.internal.cast;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.track.mediatrack.audio.list.TrackListChangeEvent;

public final class AudioTrackListener implements EventListener {

    public final CastMediaTracksSelector owner;

    public AudioTrackListener(CastMediaTracksSelector castMediaTracksSelector) {
        owner = castMediaTracksSelector;
    }

    @Override
    public void handleEvent(Event event) {
        // Any other event type passed here fails this cast with ClassCastException.
        TrackListChangeEvent switchEvent = (TrackListChangeEvent) event;
        if (switchEvent.getTrack().isEnabled()) {
            CastMediaTracksSelector.loadTracks(owner);
        }
    }
}
