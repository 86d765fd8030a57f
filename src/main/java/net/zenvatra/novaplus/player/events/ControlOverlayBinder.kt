/*
 * Relays player events to a control overlay's data handler so the overlay mirrors playback.
 * Binding adds a listener to the player. Each callback then makes one handler call, and no state
 * is kept between calls.
 */
package net.zenvatra.novaplus.player.events

import kotlin.time.Duration
import net.zenvatra.novaplus.player.domain.player.Player2
import net.zenvatra.novaplus.player.domain.player.PlayerListener
import net.zenvatra.novaplus.player.screens.player.overlays.control.ControlOverlayDataHandler

class ControlOverlayBinder {
    fun bindControlOverlay(player: Player2, controlOverlayDataHandler: ControlOverlayDataHandler) {
        player.addListener(ControlOverlayListener(controlOverlayDataHandler))
    }

    class ControlOverlayListener(private val controlOverlayDataHandler: ControlOverlayDataHandler) :
        PlayerListener {

        override fun onPlaying() {
            controlOverlayDataHandler.onPlaybackPlaying()
        }

        override fun onPaused() {
            controlOverlayDataHandler.onPlaybackPaused()
        }

        override fun onResumed() {
            controlOverlayDataHandler.onPlaybackResumed()
        }

        /**
         * The value reported when a seek starts goes to the overlay as its duration, not as a
         * position.
         */
        override fun onSeekStarted(duration: Duration) {
            controlOverlayDataHandler.updateDuration(duration)
        }

        override fun onProgress(currentTime: Duration) {
            controlOverlayDataHandler.updateCurrentTime(currentTime)
        }

        override fun onStopped() {
            controlOverlayDataHandler.onPlaybackStopped()
        }

        /**
         * Completion reaches the overlay exactly like a stop, so the overlay cannot tell the two
         * apart.
         */
        override fun onCompleted() {
            controlOverlayDataHandler.onPlaybackStopped()
        }
    }
}
