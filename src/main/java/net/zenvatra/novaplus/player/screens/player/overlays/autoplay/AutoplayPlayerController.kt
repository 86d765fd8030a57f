/*
 * Drives the autoplay overlay from player state changes. Any state other than ContentState hides
 * the overlay. ContentState applies its autoplayState through a binding wired to the data
 * handler's next-episode and cancel actions.
 */
package net.zenvatra.novaplus.player.screens.player.overlays.autoplay

import androidx.core.view.isVisible
import net.zenvatra.novaplus.player.screens.player.PlayerLayout
import net.zenvatra.novaplus.player.screens.player.PlayerState
import net.zenvatra.novaplus.player.screens.player.PlayerStateListener

internal class AutoplayPlayerController(
    private val layout: PlayerLayout,
    private val autoplayDataHandler: AutoplayDataHandler
) : PlayerStateListener {

    override fun onStateChanged(state: PlayerState) {
        if (state !is PlayerState.ContentStates.ContentState) {
            layout.overlays.autoplayLayout.container().isVisible = false
            return
        }
        // A fresh binding is built on every ContentState, because the binding keeps nothing
        // between calls.
        AutoplayNextEpisodeBinding(
            layout = layout.overlays.autoplayLayout,
            onNextEpisode = { autoplayDataHandler.playNextEpisode() },
            onCancel = { autoplayDataHandler.cancelAutoplay() }
        ).setState(state.autoplayState)
    }
}
