/*
 * Runs a countdown toward auto-playing the next media item in an OttPlayerFragment. After attach,
 * playback progress drives it: once the position enters the last nextPlayAdvance milliseconds and
 * nextMediaInfo is set, a 0-to-1 animator lasting nextPlayCountdown ms starts and reports its
 * progress to listeners. If that animation ends without being canceled, playNext gives the
 * subclass's media provider to the player. Player PAUSE/PLAY events and window focus changes pause
 * and resume the animator. The shared isCanceled flag stops the countdown from restarting until
 * progress comes back before the threshold, and release undoes attach.
 */
package com.evnorix.ottplayer

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Parcel
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import com.evnorix.ottplayer.listener.NextPlayListener
import com.evnorix.ottplayer.listener.NextPlayListener.NextPlayEvent
import com.evnorix.ottplayer.listener.PlaybackEventListener
import com.evnorix.ottplayer.listener.PlaybackEventListener.PlayerEvent
import com.evnorix.ottplayer.model.MediaInfo
import com.evnorix.ottplayer.utils.ListenerCollection
import com.evnorix.ottplayer.utils.extensions.readNullableBoolean
import com.evnorix.ottplayer.utils.extensions.removeElement
import com.evnorix.ottplayer.utils.extensions.writeBoolean
import java.util.HashSet

/**
 * Provides implementation for the internal state of the next play controller.
 */
abstract class AbstractNextPlayController() :
    NextPlayController {
    protected var ottPlayer: OttPlayerFragment? = null
        private set

    /**
     * Each frame multiplies the animated fraction by the countdown length to get elapsed
     * milliseconds. For example, 0.25 with a countdown of 8000 reports 2000 of 8000.
     */
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        interpolator = LinearInterpolator()
        addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Float
            onNextPlayListeners.forEach {
                val countdown = nextPlayCountdown
                it.onCountdownProgress((value * countdown).toLong(), countdown)
            }
        }

        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                /* Do nothing */
            }

            override fun onAnimationEnd(animation: Animator) {
                // ValueAnimator.cancel() also triggers onAnimationEnd. stopCountdown sets
                // isCanceled before it cancels, so a stopped countdown does not play the next
                // item.
                if (!isCanceled) {
                    playNext()
                }
            }

            override fun onAnimationCancel(animation: Animator) = Unit

            override fun onAnimationRepeat(animation: Animator) = Unit

        })
    }

    protected var nextPlayAdvance: Long = Long.MAX_VALUE

    protected var nextPlayCountdown: Long = Long.MAX_VALUE

    final override var nextMediaInfo: MediaInfo? = null
        protected set

    /**
     * A paused countdown still counts as running. A canceled or disabled one does not.
     */
    final override val isCountdownRunning: Boolean
        get() = isEnabled && !isCanceled && (animator.isRunning || animator.isPaused)

    private var isCanceled: Boolean = false

    final override val onNextPlayListeners: MutableCollection<NextPlayListener> =
        ListenerCollection<NextPlayListener>(HashSet())

    /**
     * Disabling while the animator runs stops it and sends CANCELED to listeners.
     */
    final override var isEnabled: Boolean = true
        set(value) {
            field = value

            if (!value && animator.isRunning) {
                cancel()
            }
        }

    /**
     * Regaining focus resumes only while playback is active, so paused playback does not restart
     * the countdown in the background.
     */
    private val onWindowFocusChangeListener =
        ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
            if (hasFocus) {
                if (ottPlayer?.isPlaybackActive() == true) animator.resume()
            } else {
                animator.pause()
            }
        }

    private val onPlaybackListener = object : PlaybackEventListener {
        override fun onPositionChanged(position: Long) = Unit

        override fun onPlayerEvent(event: PlayerEvent) {
            when (event) {
                PlayerEvent.PREPARED -> {
                    this@AbstractNextPlayController.onPlayerPrepared()
                }
                PlayerEvent.PAUSE -> {
                    animator.pause()
                }
                PlayerEvent.PLAY -> {
                    animator.resume()
                }
                else -> Unit
            }
        }

        // Only progress ticks start or reset the countdown, and only while enabled and a next item
        // exists.
        override fun onProgress(position: Long, duration: Long) {
            if (isEnabled) {
                nextMediaInfo?.let {
                    // The threshold is duration minus advance. With a duration of 600000 and an
                    // advance of 20000, positions below 580000 stop any running countdown, and
                    // positions from 580000 on start one.
                    if (position < duration - nextPlayAdvance) {
                        if (animator.isRunning) {
                            stopCountdown()

                            this@AbstractNextPlayController.nextMediaInfo?.let { nextMediaInfo ->
                                onNextPlayListeners.forEach { listener ->
                                    listener.onNextPlayEvent(
                                        NextPlayEvent.CANCELED, nextMediaInfo
                                    )
                                }
                            }
                        }

                        // Clearing the flag here lets the countdown start again the next time
                        // playback crosses the threshold.
                        isCanceled = false
                    }
                    else if (!isCanceled && nextMediaInfo != null && !animator.isRunning) {
                        // A countdown starts only while the player is actively playing.
                        ottPlayer?.let { player ->
                            if (player.isPlaybackActive()) {
                                startCountdown()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * CANCELED is sent only if a next item exists. The flag set by stopCountdown keeps progress
     * ticks from restarting the countdown until the position moves back before the threshold.
     */
    override fun cancel() {
        stopCountdown()
        nextMediaInfo?.let { mediaInfo ->
            onNextPlayListeners.forEach { listener ->
                listener.onNextPlayEvent(NextPlayEvent.CANCELED, mediaInfo)
            }
        }
    }

    /**
     * Called when the player has been prepared.
     */
    protected abstract fun onPlayerPrepared()

    protected abstract fun getMediaProvider(): MediaProvider

    /**
     * Does nothing when there is no next item. Stopping first sets isCanceled, so progress ticks
     * that arrive before the new media loads cannot start another countdown.
     */
    override fun playNext() {
        val mediaInfo = nextMediaInfo ?: return
        stopCountdown()

        onNextPlayListeners.forEach { listener ->
            listener.onNextPlayEvent(NextPlayEvent.PLAY_NEXT, mediaInfo)
        }

        val provider = getMediaProvider()
        provider.shouldExternalNavigationGracefullyExit = true
        ottPlayer?.setMediaProvider(provider)
    }

    /**
     * Undoes attach. Listener registrations are removed through the same player reference before
     * it is cleared.
     */
    open fun release() {
        stopCountdown()
        onNextPlayListeners.clear()
        ottPlayer?.playbackListeners?.removeElement(onPlaybackListener)
        ottPlayer?.view?.viewTreeObserver?.removeOnWindowFocusChangeListener(onWindowFocusChangeListener)
        ottPlayer = null
    }

    private fun stopCountdown() {
        isCanceled = true
        animator.cancel()
    }

    open fun attach(ottPlayer: OttPlayerFragment) {
        this.ottPlayer = ottPlayer
        ottPlayer.playbackListeners.add(onPlaybackListener)
        ottPlayer.view?.viewTreeObserver?.addOnWindowFocusChangeListener(onWindowFocusChangeListener)
    }

    /**
     * Listeners hear COUNTDOWN_STARTED before the animator starts. The duration is read from
     * nextPlayCountdown at each start.
     */
    private fun startCountdown() {
        nextMediaInfo?.let { mediaInfo ->
            onNextPlayListeners.forEach { listener ->
                listener.onNextPlayEvent(NextPlayEvent.COUNTDOWN_STARTED, mediaInfo)
            }
        }

        animator.duration = nextPlayCountdown
        animator.start()
    }

    /**
     * Only the two flags are written, in the order the Parcel constructor reads them back. The
     * player, animator and listeners are not written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeBoolean(isCanceled)
        writeBoolean(isEnabled)
    }

    override fun describeContents(): Int = 0

    /**
     * Reads the flags in writeToParcel's order. Assigning isEnabled here cannot cancel anything,
     * because the new animator is not running.
     */
    protected constructor(parcel: Parcel) : this() {
        isCanceled = parcel.readNullableBoolean()!!
        isEnabled = parcel.readNullableBoolean()!!
    }

}
