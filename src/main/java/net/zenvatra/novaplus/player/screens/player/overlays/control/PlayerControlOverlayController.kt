/*
 * Keeps the player's control overlay in step with playback and forwards user actions to the
 * player. As a PlayerStateListener it takes each PlayerState and pushes control state, download
 * state, title, subtitle and play/pause visuals into layout.controlsLayout, and hides the controls
 * for events. The init block wires the buttons to Player2 and ControlOverlayDataHandler, and it
 * also sets up the timeline thumbnails, double-tap skip and the cast button. The timeline field is
 * assigned during init, so it exists before onStateChanged can reach bindPlayPause.
 */
package net.zenvatra.novaplus.player.screens.player.overlays.control

import android.view.View
import io.github.ackeecz.extensions.android.t
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import net.zenvatra.novaplus.base.utils.setTextOrHide
import net.zenvatra.novaplus.player.cast.CastManager
import net.zenvatra.novaplus.player.domain.player.Player2
import net.zenvatra.novaplus.player.screens.event.PlayerEvent
import net.zenvatra.novaplus.player.screens.player.PlayerLayout
import net.zenvatra.novaplus.player.screens.player.PlayerState
import net.zenvatra.novaplus.player.screens.player.PlayerStateListener
import net.zenvatra.novaplus.player.screens.player.overlays.DownloadState
import net.zenvatra.novaplus.player.screens.player.overlays.doubleclickskip.DoubleClickSkip
import net.zenvatra.novaplus.player.screens.player.overlays.timeline.TimelineThumbnailsView
import net.zenvatra.novaplus.playerTheo.R
import org.jetbrains.anko.imageResource

class PlayerControlOverlayController(
    private val player: Player2,
    private val layout: PlayerLayout,
    private val controlOverlayDataHandler: ControlOverlayDataHandler,
) : PlayerStateListener {
    /**
     * Assigned only inside setupListeners; reading it before init has run would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var timelineWithThumbnailsBinding: TimelineThumbnailsView

    init {
        setupListeners(layout.controlsLayout)
    }

    override fun onStateChanged(state: PlayerState) {
        val controlsLayout = layout.controlsLayout

        when (state) {
            is PlayerState.ContentStates -> {
                controlsLayout.setControlState(state.controlState)
                // The second argument is true only for a ContentState whose downloadState is
                // Downloaded; any other ContentStates subtype passes false.
                controlsLayout.setDownloadState(
                    state.downloadInfo,
                    (state as? PlayerState.ContentStates.ContentState)?.downloadState is DownloadState.Downloaded,
                )
                controlsLayout.bindLoadedState(state)
            }

            is PlayerState.Event -> {
                // Every event hides the control state, but only blocking events also set the
                // individual views to GONE in hideAllControls.
                controlsLayout.setControlState(ControlState.Hidden)
                controlsLayout.hideAllControls(state)
            }
        }
    }

    private fun ControlsLayout.bindLoadedState(state: PlayerState.ContentStates) {
        // Title and subtitle change only for ContentState, so other ContentStates subtypes leave
        // the previous text in place.
        if (state is PlayerState.ContentStates.ContentState) {
            titleView.text = state.metadata.title
            subtitleView.setTextOrHide(state.metadata.subtitle)
        }

        val control = state.controlState

        // Play/pause and the timeline are bound only for a Content control state; other control
        // states leave them as they were.
        if (control is ControlState.Content) {
            bindPlayPause(control)
        }
    }

    private fun ControlsLayout.hideAllControls(state: PlayerState.Event) {
        // Non-blocking events leave these views unchanged; in this class only playPauseButton is
        // made visible again, by bindPlayPause.
        if (state.event is PlayerEvent.Blocking) {
            titleView.visibility = View.GONE
            subtitleView.visibility = View.GONE
            playPauseButton.visibility = View.GONE
            seekForwardButton.visibility = View.GONE
            seekBackwardButton.visibility = View.GONE
            timelineLayout.thumbnails.visibility = View.GONE
            timelineLayout.progress.visibility = View.GONE
            volumeLayout.visibility = View.GONE
            fullscreenButton.visibility = View.GONE
            settingsButton.visibility = View.GONE
            castButton.visibility = View.GONE
        }
    }

    private fun ControlsLayout.bindPlayPause(state: ControlState.Content) {
        // The spinner and the play/pause button are never visible together: Loading shows only the
        // spinner, and any other status shows only the button.
        loadingView.visibility = if (state.playbackStatus is PlaybackStatus.Loading) View.VISIBLE else View.GONE

        playPauseButton.visibility = if (state.playbackStatus is PlaybackStatus.Loading) View.GONE else View.VISIBLE

        // The pause icon shows only while Playing; every other status shows the play icon.
        playPauseButton.imageResource =
            if (state.playbackStatus is PlaybackStatus.Playing) R.drawable.ic_player_pause else R.drawable.ic_player_play
        timelineWithThumbnailsBinding.bind(state.timeline)

    }

    private fun ControlsLayout.disableFocus() {
        listOf(
            backButton,
            menuButton,
            castButton,
            settingsButton,
            seekForwardButton,
            seekBackwardButton,
            playPauseButton,
            restartButton,
            episodesButton,
            nextButton,
            closeButton,
            skipButtons.backward,
            skipButtons.forward,
            seekBar.root,
            timelineLayout.root,
        ).forEach { it.isFocusable = false }
    }

    private fun setupListeners(
        controlsLayout: ControlsLayout,
    ) {
        controlsLayout.backButton.t {
            controlOverlayDataHandler.onBackClicked()
        }

        controlsLayout.playPauseButton.t {
            player.togglePlayPause()
        }

        controlsLayout.seekForwardButton.t {
            player.seekBy(SKIP_TIME_DURATION)
        }

        controlsLayout.seekBackwardButton.t {
            // Negating the Duration makes seekBy move back, 10 seconds from 1:00 lands at 0:50.
            player.seekBy(-SKIP_TIME_DURATION)
        }

        controlsLayout.disableFocus()

        // onSeek passes the raw value as seconds, so 42 becomes seekTo(42 s), and onSeekFinished
        // is reported after seekTo returns.
        timelineWithThumbnailsBinding = TimelineThumbnailsView(
            binding = controlsLayout.timelineLayout,
            onSeekStart = { controlOverlayDataHandler.onSeekStarted() },
            onSeek = { newValue ->
                player.seekTo(newValue.toDouble().seconds)
                controlOverlayDataHandler.onSeekFinished()
            },
        )

        // The instance is not kept; it is created only to bind the skip lambdas to the layout.
        DoubleClickSkip(
            controlsLayout = controlsLayout,
        ).bindSkipActions(
            onSkipLeft = { player.seekBy(-SKIP_TIME_DURATION) },
            onSkipRight = { player.seekBy(SKIP_TIME_DURATION) },
        )

        CastManager.setupCastButton(controlsLayout.playerLayout, controlsLayout.castButton)
    }

    companion object {
        /**
         * Shared by the seek buttons and double-tap skip, so changing it changes both.
         */
        val SKIP_TIME_DURATION: Duration = 10.seconds
    }
}
