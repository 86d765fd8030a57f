package com.evnorix.ottplayer.listener

import com.evnorix.ottplayer.model.AutoplayDataHandler

/**
 * Interface for handling ad progress events in the OTT player.
 * Implement this interface to receive callbacks when ad quartiles are reached or playback progresses.
 * All methods have empty default implementations.
 */
public interface AdProgressListener {

    /**
     * Enum representing different types of ad quartile events.
     */
    public enum class QuartileEvent {
        /** Ad has reached 25% completion */
        FIRST_QUARTILE,
        /** Ad has reached 50% completion */
        MIDPOINT,
        /** Ad has reached 75% completion */
        THIRD_QUARTILE
    }

    /**
     * Called when an ad quartile event occurs.
     *
     * @param ad The object containing information about the current ad
     * @param event The type of quartile event that occurred
     */
    public fun onAdProgressEvent(ad: AutoplayDataHandler, event: QuartileEvent) {}

    /**
     * Called to update ad playback progress.
     *
     * @param ad The object containing information about the current ad
     * @param position The current playback position
     * @param duration The total duration of the ad
     */
    public fun onAdProgress(ad: AutoplayDataHandler, position: Long, duration: Long) {}
}
