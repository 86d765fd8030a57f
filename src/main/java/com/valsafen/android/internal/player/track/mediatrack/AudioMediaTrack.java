/*
 * Audio track that keeps its qualities and target state in the shared media-track base and turns
 * player-side audio quality updates into track events. The player reports a new active quality
 * through activeQualityChanged, which stores it and then dispatches an event, while
 * targetQualityChanged only dispatches. Enabling and target selection go through the adapter
 * handed to the base class.
 */
package com.valsafen.android.internal.player.track.mediatrack;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.event.track.mediatrack.audio.AudioTrackEventTypes;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.internal.videoquality.ActiveQualityChangedEventImpl;
import com.valsafen.android.internal.videoquality.TargetQualityChangedEventImpl;
import com.valsafen.android.internal.quality.QualityArrayList;

import java.util.Date;
import java.util.List;

public class AudioMediaTrack extends InternalMediaTrack<AudioQuality> {

  public AudioMediaTrack(
      String uid,
      int id,
      String label,
      String language,
      String kind,
      @NonNull List<AudioQuality> qualities,
      @NonNull List<AudioQuality> targetQualities,
      @Nullable AudioQuality activeQuality,
      @NonNull InternalMediaTrack.Adapter<AudioQuality> adapter
  ) {
    super(uid, id, label, language, kind, qualities, targetQualities, activeQuality, adapter);
  }

  public void activeQualityChanged(AudioQuality quality) {
    // Stored before the event is dispatched, so a listener that calls getActiveQuality already
    // sees the new value.
    super.setActiveQuality(quality);
    dispatchEvent(new ActiveQualityChangedEventImpl(AudioTrackEventTypes.ACTIVEQUALITYCHANGEDEVENT, new Date(), quality));
  }

  public void targetQualityChanged(QualityArrayList<AudioQuality> targetQualities) {
    dispatchEvent(new TargetQualityChangedEventImpl(AudioTrackEventTypes.TARGETQUALITYCHANGEDEVENT, new Date(), targetQualities));
  }
}
