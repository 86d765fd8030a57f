package com.evnorix.ottplayer.listener

import com.evnorix.ottplayer.OttPlayerFragment

/**
 * Interface for receiving fullscreen notifications from the OttPlayerFragment.
 * All methods have empty default implementations.
 */
public interface FullscreenListener {

    /**
     * Called when the player enters fullscreen mode.
     *
     * @param player The OttPlayerFragment instance
     * @param fullscreen The fullscreen flag
     */
    public fun onFullscreenEntered(player: OttPlayerFragment, fullscreen: Boolean) {}

    /**
     * Called when the player exits fullscreen mode.
     *
     * @param player The OttPlayerFragment instance
     * @param fullscreen The fullscreen flag
     */
    public fun onFullscreenExited(player: OttPlayerFragment, fullscreen: Boolean) {}
}
