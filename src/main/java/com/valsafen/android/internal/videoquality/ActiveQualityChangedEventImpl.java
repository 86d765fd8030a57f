/*
 * Event fired when the active video quality changes, carrying a single VideoQuality. The event
 * type, timestamp and quality are stored by the shared ActiveQualityChangedEventBase, and this
 * class only adds the video-specific string form.
 */
package com.valsafen.android.internal.videoquality;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.video.ActiveQualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.activequality.ActiveQualityChangedEventBase;
import com.valsafen.android.internal.strings.ToStringHelper;

import java.util.Date;

/**
 * Concrete implementation of the VideoQuality ActiveQualityChangedEvent event type.
 */
public class ActiveQualityChangedEventImpl extends ActiveQualityChangedEventBase<VideoQuality, ActiveQualityChangedEvent> implements ActiveQualityChangedEvent {

    /**
     * All three arguments go unchanged to the base class, which holds the quality field read by
     * toString.
     */
    public ActiveQualityChangedEventImpl(EventType<ActiveQualityChangedEvent> eventType, Date timestamp, VideoQuality quality) {
        super(eventType, timestamp, quality);
    }

    @Override
    public @NonNull
    String toString() {
        // The "video." prefix with the quality, then the base class's own toString, then the
        // closing " }" are passed in that order to ToStringHelper.build.
        return ToStringHelper.build(
                new StringBuilder("video.ActiveQualityChangedEvent{quality=").append(quality),super.toString(), " }");
    }

}
