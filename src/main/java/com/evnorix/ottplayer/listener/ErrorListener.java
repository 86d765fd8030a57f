package com.evnorix.ottplayer.listener;

import com.evnorix.ottplayer.model.PlayerError;

/**
 * Interface definition for a callback to be notified of the [PlayerError].
 */
public interface ErrorListener {
    /**
     * Called when the [PlayerError] has occurred.
     *
     * @param [error] [PlayerError] type.
     * @param [message] Optional error message.
     */
    public abstract void onError(@org.jetbrains.annotations.NotNull PlayerError error, @org.jetbrains.annotations.Nullable java.lang.CharSequence message);
}
