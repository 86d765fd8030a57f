/*
 * Declares a single callback that receives an OttPlayerFragment and one of the listed player
 * events, covering media, casting, live and end-credit changes.
 */
package com.evnorix.ottplayer.listener

import com.evnorix.ottplayer.OttPlayerFragment

interface PlayerEventListener {

    enum class PlayerEvent {
        MEDIA_PROVIDER_LOADED,
        MEDIA_PROVIDER_CHANGED,
        MEDIA_CONTROLLER_CHANGED,
        ANALYTICS_COLLECTORS_CHANGED,
        START_CASTING_MEDIA,
        STOP_CASTING_MEDIA,
        LIVE_RESTART,
        BACK_TO_LIVE,
        END_CREDITS_STARTED
    }

    /**
     * The empty default body means implementers need not handle any event.
     */
    fun onPlayerEvent(player: OttPlayerFragment, event: PlayerEvent) {}
}
