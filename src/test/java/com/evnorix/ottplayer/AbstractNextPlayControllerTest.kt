/*
 * Robolectric tests of AbstractNextPlayController through a Countdown subclass on ToneProvider
 * media. The first opens a player on a first provider, runs until the next provider is prepared,
 * then checks the events, the provider switched to, one load and the exit flag on the next
 * provider. The second pauses playback as soon as the countdown reports progress, drops and
 * regains window focus, idles a second and checks that the countdown still counts as running and
 * the first provider still plays.
 */
package com.evnorix.ottplayer

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.evnorix.ottplayer.listener.NextPlayListener
import com.evnorix.ottplayer.listener.NextPlayListener.NextPlayEvent
import com.evnorix.ottplayer.listener.PlaybackEventListener
import com.evnorix.ottplayer.model.MediaInfo
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AbstractNextPlayControllerTest {

    /** Offers the next media a second before the end, with a countdown of 200 ms. */
    private class Countdown(private val next: MediaProvider) : AbstractNextPlayController() {
        /**
         * Set at preparation, so the controller knows when to offer the next media and what to
         * show for it.
         */
        override fun onPlayerPrepared() {
            nextPlayAdvance = 1000
            nextPlayCountdown = 200
            nextMediaInfo = next.mediaInfo
        }

        /**
         * The provider the controller hands out for the next play; the first test asserts the
         * player ends on it.
         */
        override fun getMediaProvider() = next
    }

    @Test
    fun countsDownNearTheEndAndPlaysTheNextMedia() {
        val next = ToneProvider("next")
        val countdown = Countdown(next)
        val first = ToneProvider("first", countdown)
        val events = mutableListOf<NextPlayEvent>()
        countdown.onNextPlayListeners += object : NextPlayListener {
            override fun onNextPlayEvent(event: NextPlayEvent, info: MediaInfo) {
                events += event
            }
        }
        val player = openPlayer(first)

        // Records the provider at each PREPARED, so the wait ends once the next provider is
        // prepared, not merely chosen.
        val prepared = mutableListOf<MediaProvider?>()
        player.playbackListeners += object : PlaybackEventListener {
            override fun onPositionChanged(position: Long) = Unit

            override fun onPlayerEvent(event: PlaybackEventListener.PlayerEvent) {
                if (event == PlaybackEventListener.PlayerEvent.PREPARED) prepared += player.mediaProvider
            }
        }

        runUntil { next in prepared }

        // An exact list: one countdown start, then one play-next; a repeated or extra event fails.
        assertEquals(listOf(NextPlayEvent.COUNTDOWN_STARTED, NextPlayEvent.PLAY_NEXT), events)
        assertSame(next, player.mediaProvider)
        // The next provider was loaded once only, not again after the switch.
        assertEquals(1, next.loads)
        assertEquals(true, next.shouldExternalNavigationGracefullyExit)
    }

    @Test
    fun keepsAPausedCountdownPausedWhenTheWindowRegainsFocus() {
        val next = ToneProvider("next")
        val countdown = Countdown(next)
        val first = ToneProvider("first", countdown)
        val intent = OttPlayerFullscreenActivity.createIntent(ApplicationProvider.getApplicationContext(), first)
        val activity = Robolectric.buildActivity(OttPlayerFullscreenActivity::class.java, intent).setup()
        val player = activity.get().getPlayerFragment()
        // The user pauses the playback as soon as the countdown shows.
        countdown.onNextPlayListeners += object : NextPlayListener {
            override fun onNextPlayEvent(event: NextPlayEvent, info: MediaInfo) = Unit

            override fun onCountdownProgress(elapsed: Long, total: Long) {
                if (player.isPlaybackActive()) player.pause()
            }
        }
        // Waits until the listener above has paused the playback during the countdown.
        runUntil { player.isPaused() }

        // Losing then regaining focus must neither resume the paused playback nor end the
        // countdown.
        activity.windowFocusChanged(false)
        activity.windowFocusChanged(true)
        // A second is well past the 200 ms countdown, so a countdown still going on would by then
        // have switched the player to the next provider.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertTrue(countdown.isCountdownRunning)
        assertSame(first, player.mediaProvider)
    }
}
