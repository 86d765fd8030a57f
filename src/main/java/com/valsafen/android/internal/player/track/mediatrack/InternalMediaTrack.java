/*
 * Shared state for audio and video tracks: available qualities, target qualities, the active
 * quality and a single target quality, all read through the MediaTrack getters. The enabled state
 * has no local copy and is read and written only through the adapter. Target changes update local
 * state first and are then forwarded to the adapter. Subclasses set the active quality as the
 * player reports it, and it is never forwarded.
 */
package com.valsafen.android.internal.player.track.mediatrack;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.Quality;
import com.valsafen.android.api.player.track.mediatrack.quality.QualityList;
import com.valsafen.android.internal.quality.QualityArrayList;
import com.valsafen.android.internal.track.BaseTrack;

import java.util.List;

public abstract class InternalMediaTrack<Q extends Quality> extends BaseTrack implements MediaTrack<Q> {

  /**
   * Player-side hook that applies enabling and target selection; the track itself holds no enabled
   * flag.
   */
  public interface Adapter<Q extends Quality> {

    boolean isEnabled();

    void setEnabled(boolean enabled);

    void setTargetQuality(@Nullable Q targetQuality);

    void setTargetQualities(@Nullable List<Q> targetQualities);
  }

  private final QualityArrayList<Q> qualities;
  private final QualityArrayList<Q> targetQualities;
  private Q activeQuality;
  /**
   * Not set by the constructor, so it is null until setTargetQuality is called.
   */
  private Q targetQuality;
  private final Adapter<Q> adapter;

  /**
   * Only stores the value, with no adapter call and no event; subclasses dispatch their own
   * events.
   */
  public void setActiveQuality(Q quality) {
    this.activeQuality = quality;
  }

  public InternalMediaTrack(
      String uid, int id, String label,
      String language, String kind,
      @NonNull List<Q> qualities,
      @NonNull List<Q> targetQualities,
      @Nullable Q activeQuality,
      @NonNull Adapter<Q> adapter
  ) {
    super(uid, id, label, language, kind);

    this.qualities = new QualityArrayList<>(qualities);
    this.targetQualities = new QualityArrayList<>(targetQualities);
    this.activeQuality = activeQuality;
    this.adapter = adapter;
  }

  @Nullable
  @Override
  public Q getActiveQuality() {
    return this.activeQuality;
  }

  @Nullable
  @Override
  public QualityList<Q> getQualities() {
    return this.qualities;
  }

  @Nullable
  @Override
  public QualityList<Q> getTargetQualities() {
    return this.targetQualities;
  }

  @Nullable
  @Override
  public Q getTargetQuality() {
    return this.targetQuality;
  }

  @Override
  public boolean isEnabled() {
    return adapter.isEnabled();
  }

  @Override
  public void setEnabled(boolean enabled) {
    adapter.setEnabled(enabled);
  }

  @Override
  public void setTargetQualities(@Nullable List<Q> targetQualities) throws IllegalArgumentException {
    // null clears the target qualities
    if (targetQualities == null) {
      this.targetQualities.clear();
      adapter.setTargetQualities(null);
    } else {
      // The adapter is given the track's own list after replacement, not the caller's argument.
      this.targetQualities.replace(targetQualities);
      adapter.setTargetQualities(this.targetQualities.asList());
    }
  }

  @Override
  public void setTargetQuality(@Nullable Q targetQuality) throws IllegalArgumentException {
    this.targetQuality = targetQuality;
    adapter.setTargetQuality(targetQuality);
  }
}
