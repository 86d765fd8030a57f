/*
 * Plays a movie, pauses it with the controls, seeks it to 2000 ms, and resumes it. Closing the
 * player must send a heartbeat at 2 seconds. After that, a continue-watching stream request for
 * the movie must report 2 seconds watched.
 */
package net.zenvatra.novaplus.player

import android.widget.Button
import android.widget.SeekBar
import com.evnorix.ottplayer.nova.R
import com.evnorix.ottplayer.nova.controller.NovaMediaController
import fragments.ControlsFragment
import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.domain.ContentType
import net.zenvatra.novaplus.streams.model.RequestData
import net.zenvatra.novaplus.streams.model.repository.PlayerStreamRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PlaybackTest : PlayerTest() {

    @Test
    fun aMoviePlaysPausesSeeksAndItsPositionComesBackForContinueWatching() {
        signIn()
        val screen = openScreen()
        screen.screen.forwarder.openContent(content("m1", ContentType.MOVIE, "The Lighthouse Keeper"))

        val player = startedPlayer(screen)
        // The controls are reached through NovaMediaController's control fragment.
        val controller = player.player.mediaController as NovaMediaController
        fun controls() = (controller.controlFragment as ControlsFragment).requireView()
        // The controls' view must exist too, since the buttons are looked up inside it.
        idleUntil { player.player.isPlaying() && controller.controlFragment?.view != null }
        assertEquals("The Lighthouse Keeper", player.player.mediaProvider!!.mediaInfo.title)

        controls().findViewById<Button>(R.id.controls_play_pause)!!.performClick()
        idleUntil { player.player.isPaused() }
        val seekBar = controls().findViewById<SeekBar>(R.id.controls_seek_bar)!!
        // Setting the progress alone does not seek. Calling onStopTrackingTouch is what moves the
        // player, and progress 2000 lands at position 2000 ms.
        seekBar.progress = 2000
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        assertEquals(2000L, player.player.currentPosition)
        controls().findViewById<Button>(R.id.controls_play_pause)!!.performClick()
        idleUntil { player.player.isPlaying() }

        player.pause().stop().destroy()
        // The position is reported in whole seconds, so 2000 ms gives "heartbeat m1 2".
        idleUntil { backend.trackedEvents.any { it.startsWith("heartbeat m1 2") } }
        // The view event must be the first event tracked for the play.
        assertTrue(backend.trackedEvents.first().startsWith("view m1"))
        val stream = runBlocking { get<PlayerStreamRepository>().getPlayerStream(RequestData("m1", continueWatching = true)) }
        // The kept position comes back in seconds: 2 for the 2000 ms seek.
        assertEquals(2, stream.watchedTime)
    }
}
