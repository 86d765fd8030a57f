package com.evnorix.ottplayer.listener

import com.evnorix.ottplayer.model.MediaInfo

/**
 * Interface definition for callbacks of the next play countdown.
 * All methods have empty default implementations.
 */
interface NextPlayListener {

    enum class NextPlayEvent {
        COUNTDOWN_STARTED,
        CANCELED,
        PLAY_NEXT
    }

    /**
     * Called while the countdown runs, with the elapsed and the total time in milliseconds.
     */
    fun onCountdownProgress(elapsed: Long, total: Long) {}

    fun onNextPlayEvent(event: NextPlayEvent, info: MediaInfo) {}
}
