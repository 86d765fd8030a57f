package com.valsafen.android.internal.texttrackevents;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.RemoveCueEvent;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.internal.eventbase.BaseEvent;
import com.valsafen.android.internal.util.ToStringHelper;

import java.util.Date;

/**
 * An immutable event carrying the track and the cue removed from it. Both are kept by reference as
 * passed.
 */
public class RemoveCueEventImpl extends BaseEvent<RemoveCueEvent> implements RemoveCueEvent {
    private final TextTrack track;
    private final TextTrackCue cue;

    /**
     * Create a new instance of this event.
     *
     * @param type type of this event.
     * @param timestamp timestamp of this event.
     * @param track TextTrack that this event occurred on
     * @param cue The cue that was removed during this event
     */
    public RemoveCueEventImpl(EventType<RemoveCueEvent> type, Date timestamp, TextTrack track, TextTrackCue cue) {
        super(type, timestamp);
        this.track = track;
        this.cue = cue;
    }

    /** {@inheritDoc} */
    @Override
    public TextTrackCue getCue() {
        return cue;
    }

    /** {@inheritDoc} */
    @Override
    public TextTrack getTrack() {
        return track;
    }

    @NonNull
    @Override
    public String toString() {
      // Only the track goes into the text, not the removed cue. The base event's text follows it.
      return ToStringHelper.concat(new StringBuilder("texttrack.RemoveCueEvent{track=").append(track),
        super.toString(), " }");
    }
}
