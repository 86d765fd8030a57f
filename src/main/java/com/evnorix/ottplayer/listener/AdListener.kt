package com.evnorix.ottplayer.listener

import com.evnorix.ottplayer.model.AutoplayDataHandler

/**
 * Interface for handling ad events in the OTT player.
 * Implement this interface to receive callbacks for various ad playback events,
 * including ad position, errors, and lifecycle events.
 * All methods have empty default implementations.
 */
public interface AdListener {

    /**
     * Enum representing different types of ad events.
     */
    public enum class AdEvent2 {
        /** Ad playback has started */
        STARTED,
        /** Ad playback has been skipped by the user */
        SKIPPED,
        /** Ad playback has completed */
        COMPLETED,
        /** User has clicked on the ad */
        CLICKED
    }

    /**
     * Called when the ad position changes.
     *
     * @param type The type of the current ad
     * @param index The index of the current ad
     */
    public fun onAdPosition(type: AutoplayDataHandler.AdType, index: Int) {}

    /**
     * Called when an error occurs during ad playback.
     *
     * @param code The error code
     * @param message The error message description
     */
    public fun onError(code: Int, message: String?) {}

    /**
     * Called when an ad lifecycle event occurs.
     *
     * @param event The type of ad event (STARTED, SKIPPED, COMPLETED, CLICKED)
     * @param ad The object containing information about the current ad
     */
    public fun onAdEvent(event: AdEvent2, ad: AutoplayDataHandler) {}
}
