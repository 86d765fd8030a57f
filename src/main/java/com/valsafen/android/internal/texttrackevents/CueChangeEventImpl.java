package com.valsafen.android.internal.texttrackevents;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.CueChangeEvent;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.internal.eventbase.BaseEvent;
import com.valsafen.android.internal.util.ToStringHelper;

import java.util.Date;

/**
 * An immutable event for a cue change on one text track. Only the track is kept, not the cues
 * involved.
 */
public class CueChangeEventImpl extends BaseEvent<CueChangeEvent> implements CueChangeEvent {
    private final TextTrack track;

    /**
     * Create a new instance of this event.
     *
     * @param type type of this event.
     * @param timestamp timestamp of this event.
     * @param track TextTrack that this event occurred on
     */
    public CueChangeEventImpl(EventType<CueChangeEvent> type, Date timestamp, TextTrack track) {
        super(type, timestamp);
        this.track = track;
    }

    /** {@inheritDoc} */
    @Override
    public TextTrack getTextTrack() {
        // Exposed as getTextTrack, unlike getTrack on the other text-track events.
        return track;
    }

    @NonNull
    @Override
    public String toString() {
      return ToStringHelper.concat(new StringBuilder("texttrack.CueChangeEvent{track=").append(track),
        super.toString(), " }");
    }
}
