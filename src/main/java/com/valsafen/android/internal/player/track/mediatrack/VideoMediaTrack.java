/*
 * Video track that keeps its qualities and target state in the shared media-track base and turns
 * player-side video quality updates into track events. The player reports a new active quality
 * through activeQualityChanged, which stores it and then dispatches an event, while
 * targetQualityChanged only dispatches. Enabling and target selection go through the adapter
 * handed to the base class.
 */
package com.valsafen.android.internal.player.track.mediatrack;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.event.track.mediatrack.video.VideoTrackEventTypes;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.quality.QualityArrayList;
import com.valsafen.android.internal.videoquality.ActiveQualityChangedEventImpl;
import com.valsafen.android.internal.videoquality.TargetQualityChangedEventImpl;

import java.util.Date;
import java.util.List;

public class VideoMediaTrack extends InternalMediaTrack<VideoQuality> {

  public VideoMediaTrack(
      String uid,
      int id,
      String label,
      String language,
      String kind,
      @NonNull List<VideoQuality> qualities,
      @NonNull List<VideoQuality> targetQualities,
      @Nullable VideoQuality activeQuality,
      @NonNull InternalMediaTrack.Adapter<VideoQuality> adapter
  ) {
    super(uid, id, label, language, kind, qualities, targetQualities, activeQuality, adapter);
  }

  public void activeQualityChanged(VideoQuality quality) {
    // Stored before the event is dispatched, so a listener that calls getActiveQuality already
    // sees the new value.
    super.setActiveQuality(quality);
    dispatchEvent(new ActiveQualityChangedEventImpl(VideoTrackEventTypes.ACTIVEQUALITYCHANGEDEVENT, new Date(), quality));
  }

  public void targetQualityChanged(QualityArrayList<VideoQuality> targetQualities) {
    dispatchEvent(new TargetQualityChangedEventImpl(VideoTrackEventTypes.TARGETQUALITYCHANGEDEVENT, new Date(), targetQualities));
  }
}
