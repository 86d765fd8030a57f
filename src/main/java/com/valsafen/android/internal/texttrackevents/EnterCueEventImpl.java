package com.valsafen.android.internal.texttrackevents;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.EnterCueEvent;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.internal.eventbase.BaseEvent;
import com.valsafen.android.internal.util.ToStringHelper;

import java.util.Date;

/**
 * An immutable event carrying the track and the cue entered. Both are kept by reference as passed.
 */
public class EnterCueEventImpl extends BaseEvent<EnterCueEvent> implements EnterCueEvent {
    private final TextTrack track;
    private final TextTrackCue cue;

    /**
     * Create a new instance of this event.
     *
     * @param type type of this event.
     * @param timestamp timestamp of this event.
     * @param track TextTrack that this event occurred on
     * @param cue The cue that was interacted with during this event
     */
    public EnterCueEventImpl(EventType<EnterCueEvent> type, Date timestamp, TextTrack track, TextTrackCue cue) {
        super(type, timestamp);
        this.track = track;
        this.cue = cue;
    }

    @Override
    public TextTrackCue getCue() {
        return cue;
    }

    @Override
    public TextTrack getTrack() {
        return track;
    }

    @NonNull
    @Override
    public String toString() {
      // Shows the cue rather than the track, unlike the add, remove and change events. The base
      // event's text follows it.
      return ToStringHelper.concat(new StringBuilder("texttrack.EnterCueEvent{cue=").append(cue),
        super.toString(), " }");
    }
}
