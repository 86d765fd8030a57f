package com.valsafen.android.internal.texttrackevents;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.ChangeEvent;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.internal.eventbase.BaseEvent;
import com.valsafen.android.internal.util.ToStringHelper;

import java.util.Date;

/**
 * An immutable event naming the text track whose state changed. The track is kept by reference as
 * passed.
 */
public class ChangeEventImpl extends BaseEvent<ChangeEvent> implements ChangeEvent {
    private final TextTrack track;

    /**
     * Create a new instance of this event.
     *
     * @param type type of this event.
     * @param timestamp timestamp of this event.
     * @param track TextTrack that this event occurred on
     */
    public ChangeEventImpl(EventType<ChangeEvent> type, Date timestamp, TextTrack track) {
        super(type, timestamp);
        this.track = track;
    }

    /** {@inheritDoc} */
    @Override
    public TextTrack getTrack() {
        return track;
    }

    @NonNull
    @Override
    public String toString() {
      // The track text comes first, then the base event's own toString output, then the closing
      // brace.
      return ToStringHelper.concat(new StringBuilder("texttrack.ChangeEvent{track=").append(track),
        super.toString(), " }");
    }
}
