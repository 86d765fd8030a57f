/*
 * Reacts to text track list change events by handing the owning CastMediaTracksSelector to its
 * static loadTracks, but only when the changed track's mode makes it active.
 */
package com.valsafen.android.internal.cast;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.track.texttrack.list.TrackListChangeEvent;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.api.player.track.texttrack.TextTrackMode;

public final class TextTrackListener implements EventListener {

    public final CastMediaTracksSelector owner;

    public TextTrackListener(CastMediaTracksSelector castMediaTracksSelector) {
        owner = castMediaTracksSelector;
    }

    @Override
    public void handleEvent(Event event) {
        // The track is cast to TextTrack before its mode is read, and an event of another type
        // fails the first cast with ClassCastException.
        TrackListChangeEvent switchEvent = (TrackListChangeEvent) event;
        // Only SHOWING and HIDDEN trigger a reload, and any other mode leaves the selector
        // untouched.
        if (((TextTrack) switchEvent.getTrack()).getMode() == TextTrackMode.SHOWING
                || ((TextTrack) switchEvent.getTrack()).getMode() == TextTrackMode.HIDDEN) {
            CastMediaTracksSelector.loadTracks(owner);
        }
    }
}
