/*
 * Turns a visibility flag, a cancel flag, the loading state of an autoplay resource and a
 * countdown into the autoplay overlay's UI state. createState asks isHidden first, then maps a
 * loaded autoplay to ShownState through createShown. Anything not loaded, canceled, not visible or
 * not in thumbnail mode ends as HiddenState.
 */
package net.zenvatra.novaplus.player.screens.player.overlays.autoplay

import kotlin.time.Duration
import libraries.player.domain.autoplay.Autoplay
import libraries.player.domain.mediatitle.MediaTitle
import libraries.player.services.provider.mediatitle.MediaTitleAndSubtitleFormatter
import net.zenvatra.novaplus.domain.state.ResourceState
import net.zenvatra.novaplus.streams.model.PlayerStream

sealed interface AutoplayOverlayState {

    companion object {

        private fun createShown(
            autoplay: Autoplay,
            remainingTime: Duration,
        ): ShownState {
            // Content is optional, so without it the overlay still shows the countdown but with
            // blank title and image fields.
            val mediaTitleAndSubtitle = autoplay.content?.let { MediaTitleAndSubtitleFormatter(it).format() }
                ?: MediaTitle(title = "")

            val imgUrl = autoplay.content?.imageUrl ?: ""

            return ShownState(
                mediaTitleAndSubtitle = mediaTitleAndSubtitle,
                imgUrl = imgUrl,
                remainingTime = remainingTime,
            )
        }

        // Only a loaded autoplay can be hidden here; without one the caller falls back to HiddenState anyway.
        private fun isHidden(
            shouldBeVisible: Boolean,
            wasCanceled: Boolean,
            autoplayState: ResourceState<Autoplay>,
        ): Boolean {
            val autoplay = (autoplayState as? ResourceState.Success)?.data ?: return false
            val isThumbnail = autoplay.control.mode == PlayerStream.AutoPlayControl.AutoPlayMode.THUMBNAIL
            // Any one condition hides the overlay; for example, visible and not canceled but in a
            // mode other than THUMBNAIL still returns true.
            return wasCanceled || !shouldBeVisible || !isThumbnail
        }

        fun createState(
            shouldBeVisible: Boolean,
            wasCanceled: Boolean,
            autoplayState: ResourceState<Autoplay>,
            remainingTime: Duration,
        ): AutoplayOverlayState {
            if (isHidden(shouldBeVisible, wasCanceled, autoplayState)) {
                return HiddenState
            }
            // The cast is repeated because isHidden also returns false for states that are not
            // Success.
            val autoplay = (autoplayState as? ResourceState.Success)?.data
            return if (autoplay != null) createShown(autoplay, remainingTime) else HiddenState
        }
    }

    object HiddenState : AutoplayOverlayState

    data class ShownState(
        val mediaTitleAndSubtitle: MediaTitle,
        val imgUrl: String,
        val remainingTime: Duration,
    ) : AutoplayOverlayState
}
