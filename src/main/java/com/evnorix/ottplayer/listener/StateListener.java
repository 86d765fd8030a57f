package com.evnorix.ottplayer.listener;

/**
 * Interface definition for a callback to be notified of the [PlayerState].
 */
public interface StateListener {
    /**
     * Called when the [PlayerState] has been changed.
     *
     * @param [state] Current [PlayerState].
     */
    public abstract void onStateChanged(@org.jetbrains.annotations.NotNull com.evnorix.ottplayer.model.PlayerState state);
}
