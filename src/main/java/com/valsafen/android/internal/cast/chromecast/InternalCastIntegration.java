package com.valsafen.android.internal.cast.chromecast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.Integration;
import com.valsafen.android.api.cast.Cast;
import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.api.cast.chromecast.CastError;
import com.valsafen.android.api.cast.chromecast.ChromecastConnectionCallback;
import com.valsafen.android.api.cast.chromecast.PlayerCastState;
import com.valsafen.android.internal.castable.CastablePlayer;
import com.valsafen.android.internal.player.ChromecastRouter;
import com.valsafen.android.internal.player.ContentPlayer;
import com.valsafen.android.internal.util.lifecycle.LifeCycleListener;

/**
 * Contract for a Chromecast integration, which also receives lifecycle callbacks through
 * LifeCycleListener.
 */
public interface InternalCastIntegration extends Integration, LifeCycleListener {

    void exit();

    void leave();

    void join();

    void start();

    void destroy();

    void stop();

    /**
     * Hands over the router and the castable player that the other methods act on.
     */
    void setup(ChromecastRouter chromecastRouter, CastablePlayer contentPlayer);

    /**
     * Null is accepted, so a previously set callback can be cleared.
     */
    void setConnectionCallback(@Nullable ChromecastConnectionCallback connectionCallback);

    /**
     * Getter of the Cast client object.
     *
     * @return The Cast client object.
     */
    Cast getCast();

    /**
     * Getter for the Chromecast player.
     *
     * @return The Chromecast player instance.
     */
    ContentPlayer getChromecastPlayer();

    /**
     * Gets error details.
     *
     * @return The error, or <code>null</code>.
     */
    @Nullable
    CastError getError();

    /**
     * Returns whether a Cast session is currently active.
     *
     * @return Returns <code>true</code> if a Cast Session is active. Otherwise <code>false</code>.
     */
    boolean isCasting();

    /**
     * Gets the name of the Cast receiver.
     *
     * @return The name of the Cast receiver, or <code>null</code>.
     */
    @Nullable
    String getReceiverName();

    /**
     * Gets information about the state of the Cast receiver.
     *
     * @return The current state of the Cast receiver.
     */
    @NonNull
    PlayerCastState getState();

    /**
     * No nullability is declared here, unlike getError, getReceiverName and getState, so callers
     * should not assume a non-null value.
     */
    CastStrategy getCastStrategy();
}
