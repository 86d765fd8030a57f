package com.valsafen.android.internal.player;

import com.valsafen.android.api.event.player.ErrorEvent;

import org.jetbrains.annotations.NotNull;

/**
 * Interface that allows dispatching events when errors occur.
 */
public interface ContentPlayerErrorDispatcher {
  /**
   * Dispatches the player's error event.
   *
   * @param event the error event to dispatch.
   */
  void dispatchErrorEvent(@NotNull ErrorEvent event);
}
