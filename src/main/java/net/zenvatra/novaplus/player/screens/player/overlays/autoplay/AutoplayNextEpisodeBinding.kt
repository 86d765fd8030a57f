/*
 * Shows or hides the autoplay next-episode overlay according to an AutoplayOverlayState and fills
 * its views for ShownState. setState is the only entry point. Any other state hides the container.
 * ShownState binds the thumbnail, the title, the optional subtitle and the countdown text, and
 * wires the two buttons to the callbacks given at construction.
 */
package net.zenvatra.novaplus.player.screens.player.overlays.autoplay

import androidx.core.view.isVisible
import io.github.ackeecz.extensions.android.t
import net.zenvatra.novaplus.base.utils.loadImage
import net.zenvatra.novaplus.base.utils.setTextOrHide
import net.zenvatra.novaplus.playerTheo.R

internal class AutoplayNextEpisodeBinding(
    private val layout: AutoplayNextEpisodeLayout,
    private val onNextEpisode: () -> Unit,
    private val onCancel: () -> Unit
) {

    fun setState(autoplayState: AutoplayOverlayState) {
        layout.applyState(autoplayState)
    }

    private fun AutoplayNextEpisodeLayout.applyState(autoplayState: AutoplayOverlayState) {
        container().isVisible = autoplayState is AutoplayOverlayState.ShownState
        // Views are rebound only for ShownState, so a hidden overlay keeps the content it last
        // showed.
        if (autoplayState is AutoplayOverlayState.ShownState) {
            bindEpisode(autoplayState)
        }
    }

    private fun AutoplayNextEpisodeLayout.bindEpisode(autoplayState: AutoplayOverlayState.ShownState) {
        thumbnailImage().loadImage(autoplayState.imgUrl)
        titleText().text = autoplayState.mediaTitleAndSubtitle.title
        subtitleText().setTextOrHide(autoplayState.mediaTitleAndSubtitle.mediaSubtitle)
        // The countdown number is the string of remainingTime.R(), passed as the format argument
        // of player_autoplay_next_in.
        countdownText().text = context.resources.getString(
            R.string.player_autoplay_next_in,
            autoplayState.remainingTime.R().toString()
        )

        nextEpisodeButton().t {
            onNextEpisode()
        }
        cancelButton().t {
            onCancel()
        }
    }
}
