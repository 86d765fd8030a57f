/*
 * Event fired when the target video qualities change, carrying a QualityList of VideoQuality. The
 * event type, timestamp and list are stored by the shared TargetQualityChangedEventBase, and this
 * class only adds the video-specific string form.
 */
package com.valsafen.android.internal.videoquality;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.video.TargetQualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.QualityList;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.strings.ToStringHelper;
import com.valsafen.android.internal.targetquality.TargetQualityChangedEventBase;

import java.util.Date;

/**
 * Concrete implementation of the TargetQualityChangedEvent event type.
 */
public class TargetQualityChangedEventImpl extends TargetQualityChangedEventBase<VideoQuality, TargetQualityChangedEvent> implements TargetQualityChangedEvent {

    /**
     * Although named quality, the argument is a list, and the base class exposes it as the
     * qualities field read by toString.
     */
    public TargetQualityChangedEventImpl(EventType<TargetQualityChangedEvent> eventType, Date timestamp, QualityList<VideoQuality> quality) {
        super(eventType, timestamp, quality);
    }

    @Override
    public @NonNull
    String toString() {
        // TextUtils.join puts commas with no spaces between each quality's string form, so
        // qualities A and B appear as "A,B".
        return ToStringHelper.build(
                new StringBuilder("video.TargetQualityChangedEvent{qualities=").append(TextUtils.join(",", qualities)),
                super.toString(),
                " }");
    }
}
