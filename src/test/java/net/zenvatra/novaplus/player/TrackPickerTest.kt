package net.zenvatra.novaplus.player

import android.os.SystemClock
import android.widget.Button
import android.widget.ListView
import com.evnorix.ottplayer.OttPlayerFragment
import com.evnorix.ottplayer.nova.R
import com.evnorix.ottplayer.nova.controller.NovaMediaController
import com.evnorix.ottplayer.nova.controller.fragments.SettingsFragment
import com.evnorix.ottplayer.nova.controller.model.ContentItem
import fragments.ControlsFragment
import net.zenvatra.novaplus.atAPhonesPace
import net.zenvatra.novaplus.domain.ContentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowChoreographer

class TrackPickerTest : PlayerTest() {

    @Test
    fun theSubtitlesOfTheBackendsStreamArePickedInThePlayersSettings() {
        val (player, languages) = languagesOf("m1", "The Lighthouse Keeper") { it.getSubtitlesLanguages().isNotEmpty() }
        languages.performItemClick(null, 1, 1)
        idleUntil { player.getSubtitlesLanguage() != null }
        assertEquals("en", player.getSubtitlesLanguage())
    }

    @Test
    fun anAudioLanguageOfTheBackendsStreamIsPickedInThePlayersSettingsAndPlaysTheFilmsLength() {
        // A phone's display from the start: no frame moves the device's time on before the film is watched.
        ShadowChoreographer.setPaused(true)
        val (player, languages) = languagesOf("m4", "Two Voices", ::atAPhonesPace) { it.getAudioTracks().size == 2 }
        assertEquals("en", player.getAudioTrack()?.language)
        val czech = (0 until languages.adapter.count).single { (languages.adapter.getItem(it) as ContentItem).name == "Czech" }
        languages.performItemClick(null, czech, czech.toLong())
        atAPhonesPace { player.getAudioTrack()?.language == "cs" }

        // Sought to its start, the film plays on at a phone's pace in the language chosen: a second later it is a
        // second in, and it plays on to its end.
        player.seekTo(0)
        val second = SystemClock.uptimeMillis() + 1000
        atAPhonesPace { SystemClock.uptimeMillis() >= second }
        assertTrue(player.isPlaying())
        assertEquals(1000.0, player.currentPosition.toDouble(), 200.0)
        atAPhonesPace { !player.isPlaybackActive() }
        assertEquals("cs", player.getAudioTrack()?.language)
    }

    /**
     * The film [id] played from a play tap, and its language list in the player's settings, opened once [ready] holds,
     * the main looper run by [until].
     */
    private fun languagesOf(
        id: String,
        title: String,
        until: (() -> Boolean) -> Unit = ::idleUntil,
        ready: (OttPlayerFragment) -> Boolean,
    ): Pair<OttPlayerFragment, ListView> {
        signIn()
        val screen = openScreen()
        screen.screen.forwarder.openContent(content(id, ContentType.MOVIE, title))
        val player = startedPlayer(screen).player
        val controller = player.mediaController as NovaMediaController
        until { ready(player) && (controller.controlFragment as? ControlsFragment)?.view != null }

        controller.controlFragment!!.requireView().findViewById<Button>(R.id.controls_settings)!!.performClick()
        until { (controller.controlFragment as? SettingsFragment)?.view != null }
        val settings = controller.controlFragment!!.requireView()
        val menu = settings.findViewById<ListView>(R.id.settings_list)!!
        menu.performItemClick(null, 0, menu.adapter.getItemId(0))
        until { settings.findViewById<ListView>(R.id.settings_content_list) != null }
        return player to settings.findViewById<ListView>(R.id.settings_content_list)!!
    }
}
