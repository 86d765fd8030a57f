/*
 * Runs the "play next" autoplay offer for the player screen. The autoplay data comes from the
 * content stream. In THUMBNAIL mode, position callbacks open a countdown window and tick it down,
 * and a seek while the offer is showing cancels it. The visible, canceled, autoplay and
 * remaining-time flows are combined into autoplayStateStream. When the countdown reaches zero, or
 * when the end-of-content listener invokes it, playNextEpisode resets the local state and passes
 * the next content id to playContent. None of this reacts to playback until attachPlayer registers
 * the listeners.
 */
package net.zenvatra.novaplus.player.screens.player.overlays.autoplay

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import libraries.player.domain.autoplay.Autoplay
import net.zenvatra.novaplus.domain.state.ResourceState
import net.zenvatra.novaplus.domain.state.valueOrNull
import net.zenvatra.novaplus.player.domain.player.Player2
import net.zenvatra.novaplus.player.domain.player.PlayerListener
import net.zenvatra.novaplus.player.screens.player.PlayerContent2
import net.zenvatra.novaplus.player.screens.player.playerContentOrNull
import net.zenvatra.novaplus.streams.model.PlayerStream.AutoPlayControl.AutoPlayMode
import net.zenvatra.novaplus.streams.model.PlayerStream.AutoPlayControl.AutoPlayPosition

class AutoplayDataHandler(
    private val coroutineScope: CoroutineScope,
    private val playerContentStream: StateFlow<PlayerContent2>,
    private val playContent: (contentId: String) -> Unit
) {
    /**
     * Eagerly started so listener callbacks can read value synchronously, even before anything
     * subscribes.
     */
    private val autoplayStream: StateFlow<ResourceState<Autoplay>> = playerContentStream
        .map { playerContent -> playerContent.autoplay }
        .stateIn(coroutineScope, SharingStarted.Eagerly, ResourceState.Empty)
    private val autoplayCanceledStream = MutableStateFlow(false)
    private val autoplayVisibleStream = MutableStateFlow(false)
    /**
     * Position at which the offer became visible; it is not part of the combined state and only
     * anchors the countdown.
     */
    private val autoplayStartTimeStream = MutableStateFlow(Duration.ZERO)
    private val remainingTimeStream = MutableStateFlow(Duration.ZERO)

    val autoplayStateStream = MutableStateFlow<AutoplayOverlayState>(AutoplayOverlayState.HiddenState)

    /**
     * Until the combine first emits, autoplayStateStream holds HiddenState.
     */
    init { launchAutoplayStateCollection() }

    fun attachPlayer(player: Player2, onNoMoreContent: () -> Unit) {
        player.addListener(object : PlayerListener {
            override fun onPositionChanged(currentTime: Duration) {
                val autoplay = autoplayStream.value.valueOrNull()
                // In other modes position ticks are ignored, so no countdown runs.
                if (autoplay?.autoPlayControl?.mode == AutoPlayMode.THUMBNAIL) {
                    onPlaybackTime(currentTime)
                }
            }

            override fun onSeek() {
                // Only a visible, not-yet-canceled offer is canceled; the flag stays true until
                // resetAutoplay.
                if (autoplayVisibleStream.value && !autoplayCanceledStream.value) {
                    cancelAutoplay()
                }
            }
        })

        // This listener receives isAutoplayAvailable, onNoMoreContent and playNextEpisode as
        // callbacks.
        player.addListener(
            PlayerEndOfContentListener(
                canHandleEndOfContent = ::isAutoplayAvailable,
                onNoMoreContent = onNoMoreContent,
                onHandleEndOfContent = ::playNextEpisode
            )
        )
    }

    private fun launchAutoplayStateCollection() {
        combine(
            autoplayVisibleStream,
            autoplayCanceledStream,
            autoplayStream,
            remainingTimeStream,
            AutoplayOverlayState.Companion::createState
        )
            .onEach { autoplayOverlayState -> autoplayStateStream.value = autoplayOverlayState }
            .launchIn(coroutineScope)
    }

    private fun onPlaybackTime(currentTime: Duration) {
        val autoplay = autoplayStream.value.valueOrNull() ?: return
        val contentLength = playerContentStream.value.playerContentOrNull()?.mediaSource?.duration ?: Duration.ZERO

        // Example: for 40 min content with no position set, the default of 95% gives a start of 38
        // min, and with no endOffset the window ends at 40 min. The start time is recorded only on
        // the first tick inside the window, because visible then stays true.
        if (currentTime in autoplayWindowStart(autoplay, contentLength)..autoplayWindowEnd(autoplay, contentLength) && !autoplayVisibleStream.value) {
            autoplayVisibleStream.value = true
            autoplayStartTimeStream.value = currentTime
        }
        // Ticking continues after the window is left, because visible is cleared only by
        // resetAutoplay.
        if (autoplayVisibleStream.value && !autoplayCanceledStream.value) {
            updateRemainingTime(autoplay, contentLength, currentTime)
        }
    }

    private fun isAutoplayAvailable(): Boolean {
        val autoplay = autoplayStream.value.valueOrNull() ?: return false
        return autoplay.nextContent != null && autoplay.autoPlayControl.mode != AutoPlayMode.OFF
    }

    /**
     * Example: with the default 12 s offer starting at 38:00 in 40 min content, min(12 s, 2 min)
     * is 12 s. At 38:05 that leaves 7 s, and at 38:12 it leaves 0, which plays the next episode.
     */
    private fun updateRemainingTime(autoplay: Autoplay, contentLength: Duration, currentTime: Duration) {
        val remainingTime = remainingTime(autoplay, contentLength, currentTime)
        remainingTimeStream.value = remainingTime
        // A zero or negative value triggers playback, so a late tick past the deadline still
        // advances.
        if (remainingTime <= Duration.ZERO) {
            playNextEpisode()
        }
    }

    fun playNextEpisode() {
        val autoplay = autoplayStream.value.valueOrNull() ?: return
        val nextEpisode = autoplay.nextContent ?: return
        // The reset comes before playContent so the next content starts hidden and uncanceled. The
        // reset is skipped when there is no next content.
        resetAutoplay()
        playContent(nextEpisode.id)
    }

    private fun resetAutoplay() {
        autoplayCanceledStream.value = false
        autoplayVisibleStream.value = false
        autoplayStartTimeStream.value = Duration.ZERO
        remainingTimeStream.value = Duration.ZERO
    }

    /**
     * This stops the countdown updates in onPlaybackTime. It does not change isAutoplayAvailable.
     */
    fun cancelAutoplay() {
        autoplayCanceledStream.value = true
    }

    private fun autoplayWindowStart(autoplay: Autoplay, contentLength: Duration): Duration {
        val position = autoplay.autoPlayControl.position
            ?: AutoPlayPosition(AutoPlayPosition.Type.PERCENTAGE, AUTOPLAY_POSITION_PERCENT_DEFAULT)
        return when (position.type) {
            // An absolute position is given in seconds from the start of the content.
            AutoPlayPosition.Type.ABSOLUTE_TIME -> position.value.seconds
            // Example: a value of 95 with 40 min content gives 40 × 0.95 = 38 min.
            AutoPlayPosition.Type.PERCENTAGE -> contentLength * (position.value / 100.0)
        }
    }

    /**
     * endOffset, in seconds, moves the window end back from the content end. Null lets the window
     * run to the end.
     */
    private fun autoplayWindowEnd(autoplay: Autoplay, contentLength: Duration) =
        contentLength - (autoplay.autoPlayControl.endOffset?.seconds ?: Duration.ZERO)

    // Offer length (capped by the time left in the content) minus the time elapsed since the offer appeared
    private fun remainingTime(autoplay: Autoplay, contentLength: Duration, currentTime: Duration) =
        minOf(
            autoplay.autoPlayControl.offerLength?.seconds ?: OFFER_LENGTH_DEFAULT,
            contentLength - autoplayStartTimeStream.value
        ) - (currentTime - autoplayStartTimeStream.value)

    companion object {
        // Used when offerLength is null.
        private val OFFER_LENGTH_DEFAULT = 12.seconds
        private const val AUTOPLAY_POSITION_PERCENT_DEFAULT = 95
    }
}
