package net.zenvatra.novaplus.player

import android.widget.Button
import android.widget.ListView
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
        signIn()
        val screen = openScreen()
        screen.screen.forwarder.openContent(content("m1", ContentType.MOVIE, "The Lighthouse Keeper"))
        val player = startedPlayer(screen).player
        val controller = player.mediaController as NovaMediaController
        idleUntil { player.getSubtitlesLanguages().isNotEmpty() && (controller.controlFragment as? ControlsFragment)?.view != null }

        controller.controlFragment!!.requireView().findViewById<Button>(R.id.controls_settings)!!.performClick()
        idleUntil { (controller.controlFragment as? SettingsFragment)?.view != null }
        val settings = controller.controlFragment!!.requireView()
        val menu = settings.findViewById<ListView>(R.id.settings_list)!!
        menu.performItemClick(null, 0, menu.adapter.getItemId(0))
        idleUntil { settings.findViewById<ListView>(R.id.settings_content_list) != null }
        val languages = settings.findViewById<ListView>(R.id.settings_content_list)!!
        languages.performItemClick(null, 1, 1)
        idleUntil { player.getSubtitlesLanguage() != null }
        assertEquals("en", player.getSubtitlesLanguage())
    }

    @Test
    fun anAudioLanguageOfTheBackendsStreamIsPickedInThePlayersSettings() {
        signIn()
        val screen = openScreen()
        screen.screen.forwarder.openContent(content("m4", ContentType.MOVIE, "Two Voices"))
        val player = startedPlayer(screen).player
        val controller = player.mediaController as NovaMediaController
        idleUntil { player.getAudioTracks().size == 2 && (controller.controlFragment as? ControlsFragment)?.view != null }
        assertEquals("en", player.getAudioTrack()?.language)

        controller.controlFragment!!.requireView().findViewById<Button>(R.id.controls_settings)!!.performClick()
        idleUntil { (controller.controlFragment as? SettingsFragment)?.view != null }
        val settings = controller.controlFragment!!.requireView()
        val menu = settings.findViewById<ListView>(R.id.settings_list)!!
        menu.performItemClick(null, 0, menu.adapter.getItemId(0))
        idleUntil { settings.findViewById<ListView>(R.id.settings_content_list) != null }
        val languages = settings.findViewById<ListView>(R.id.settings_content_list)!!
        val czech = (0 until languages.adapter.count).single { (languages.adapter.getItem(it) as ContentItem).name == "Czech" }
        languages.performItemClick(null, czech, czech.toLong())
        idleUntil { player.getAudioTrack()?.language == "cs" }
    }
}
