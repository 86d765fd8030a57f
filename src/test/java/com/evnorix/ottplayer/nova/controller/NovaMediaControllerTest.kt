/*
 * Tests NovaMediaController on the full-screen player while it plays the three-second tone. One
 * test checks that its play/pause button and its seek bar drive the playback. The other checks
 * that a failed load shows an error page filled in by an ErrorHandler. The controller swaps its
 * control fragment between controls and error pages, so each test waits with runUntil until the
 * fragment it needs has a view before touching it.
 */
package com.evnorix.ottplayer.nova.controller

import android.os.Parcel
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import com.evnorix.ottplayer.ErrorHandler
import com.evnorix.ottplayer.OttPlayerFragment
import com.evnorix.ottplayer.ToneProvider
import com.evnorix.ottplayer.listener.PlaybackEventListener
import com.evnorix.ottplayer.listener.PlaybackEventListener.PlayerEvent
import com.evnorix.ottplayer.model.PlayerError
import com.evnorix.ottplayer.nova.R
import com.evnorix.ottplayer.openPlayer
import com.evnorix.ottplayer.runUntil
import fragments.ControlsFragment
import fragments.ErrorFragment
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NovaMediaControllerTest {

    /** Names the error, with the message of its exception. */
    private class NamingErrorHandler : ErrorHandler {
        /**
         * Gives "<simple class name>: <exception message>", e.g. "Load: denied" for a load that
         * failed with "denied".
         */
        override fun getErrorMessage(player: OttPlayerFragment, error: PlayerError) =
            "${error.javaClass.simpleName}: ${(error as PlayerError.WithException).exception?.message}"

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {}
    }

    @Test
    fun controlsPauseSeekAndResumeThePlayback() {
        val controller = NovaMediaController()
        val player = openPlayer(ToneProvider("movie"), controller)
        // Looked up on each call rather than kept, since the controller may replace its control
        // fragment.
        fun controls() = (controller.controlFragment as ControlsFragment).requireView()
        val events = mutableListOf<PlayerEvent>()
        // Keeps every player event from here on, so the asserts can check which events the clicks
        // caused.
        player.playbackListeners += object : PlaybackEventListener {
            override fun onPositionChanged(position: Long) = Unit

            override fun onPlayerEvent(event: PlayerEvent) {
                events += event
            }
        }
        runUntil { player.isPlaying() && controller.controlFragment?.view != null }

        controls().findViewById<Button>(R.id.controls_play_pause)!!.performClick()
        runUntil { player.isPaused() }
        assertTrue(PlayerEvent.PAUSE in events)
        // The same button now offers to play again.
        assertEquals("Play", controls().findViewById<Button>(R.id.controls_play_pause)!!.text.toString())

        val seekBar = controls().findViewById<SeekBar>(R.id.controls_seek_bar)!!
        seekBar.progress = 1500
        // Setting the progress alone does not seek, so the test ends the drag through the
        // listener. The position then equals the progress, 1500 ms, so the bar counts in
        // milliseconds here.
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        assertEquals(1500L, player.currentPosition)

        // Cleared so that the check below sees only the events that follow the second click.
        events.clear()
        controls().findViewById<Button>(R.id.controls_play_pause)!!.performClick()
        // Playback runs on from 1.5 s to the end of the tone.
        runUntil { PlayerEvent.END in events }
        // Buffering may come before playing resumes, so it is skipped when finding the first
        // event.
        assertEquals(PlayerEvent.PLAY, events.first { it != PlayerEvent.BUFFERING })
    }

    @Test
    fun showsTheErrorHandlersMessageForAFailedLoad() {
        // A new controller and player for each failure, so the pages of the two failures cannot
        // mix.
        fun errorPage(failure: Exception): Pair<String, String> {
            val controller = NovaMediaController()
            openPlayer(ToneProvider("movie", failure = failure), controller, NamingErrorHandler())
            runUntil { (controller.controlFragment as? ErrorFragment)?.view != null }
            val view = controller.controlFragment!!.requireView()
            return view.findViewById<TextView>(R.id.error_title)!!.text.toString() to
                view.findViewById<TextView>(R.id.error_subtitle)!!.text.toString()
        }

        // An IllegalStateException gives the general title, and its error's class is named Load.
        assertEquals("Playback error" to "Load: denied", errorPage(IllegalStateException("denied")))
        // An unreachable network is told apart from other failures.
        assertTrue(errorPage(IOException("offline")).second.startsWith("NoInternetConnection: offline"))
    }
}
