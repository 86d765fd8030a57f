package net.zenvatra.novaplus.player

import android.widget.Button
import android.widget.ListView
import com.evnorix.ottplayer.OttPlayerFragment
import com.evnorix.ottplayer.nova.R
import com.evnorix.ottplayer.nova.controller.NovaMediaController
import com.evnorix.ottplayer.nova.controller.fragments.SettingsFragment
import com.evnorix.ottplayer.nova.controller.model.ContentItem
import fragments.ControlsFragment
import net.zenvatra.novaplus.domain.ContentType
import org.junit.Assert.assertEquals
import org.junit.Test

class TrackPickerTest : PlayerTest() {

    @Test
    fun theSubtitlesOfTheBackendsStreamArePickedInThePlayersSettings() {
        val (player, languages) = languagesOf("m1", "The Lighthouse Keeper") { it.getSubtitlesLanguages().isNotEmpty() }
        languages.performItemClick(null, 1, 1)
        idleUntil { player.getSubtitlesLanguage() != null }
        assertEquals("en", player.getSubtitlesLanguage())
    }

    @Test
    fun anAudioLanguageOfTheBackendsStreamIsPickedInThePlayersSettings() {
        val (player, languages) = languagesOf("m4", "Two Voices") { it.getAudioTracks().size == 2 }
        assertEquals("en", player.getAudioTrack()?.language)
        val czech = (0 until languages.adapter.count).single { (languages.adapter.getItem(it) as ContentItem).name == "Czech" }
        languages.performItemClick(null, czech, czech.toLong())
        idleUntil { player.getAudioTrack()?.language == "cs" }
    }

    /** The film [id] played from a play tap, and its language list in the player's settings, opened once [ready] holds. */
    private fun languagesOf(id: String, title: String, ready: (OttPlayerFragment) -> Boolean): Pair<OttPlayerFragment, ListView> {
        signIn()
        val screen = openScreen()
        screen.screen.forwarder.openContent(content(id, ContentType.MOVIE, title))
        val player = startedPlayer(screen).player
        val controller = player.mediaController as NovaMediaController
        idleUntil { ready(player) && (controller.controlFragment as? ControlsFragment)?.view != null }

        controller.controlFragment!!.requireView().findViewById<Button>(R.id.controls_settings)!!.performClick()
        idleUntil { (controller.controlFragment as? SettingsFragment)?.view != null }
        val settings = controller.controlFragment!!.requireView()
        val menu = settings.findViewById<ListView>(R.id.settings_list)!!
        menu.performItemClick(null, 0, menu.adapter.getItemId(0))
        idleUntil { settings.findViewById<ListView>(R.id.settings_content_list) != null }
        return player to settings.findViewById<ListView>(R.id.settings_content_list)!!
    }
}
