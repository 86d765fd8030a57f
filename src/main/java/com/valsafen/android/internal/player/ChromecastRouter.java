package com.valsafen.android.internal.player;

import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.internal.util.ResultCallback;

import org.jetbrains.annotations.Nullable;

/**
 * Routes playback either to given content or to the Chromecast player, reporting completion
 * through a nullable callback.
 */
public interface ChromecastRouter {

  /**
   * Switch to the given content.
   *
   * @param sourceDescription the source of the content
   * @param callback callback
   */
  void switchToContent(@Nullable SourceDescription sourceDescription,
                       @Nullable ResultCallback<Void> callback);

  void switchToChromecastPlayer(@Nullable ResultCallback<Void> callback);
}
