/*
 * Checks that the settings menu of NovaMediaController can turn on subtitles from a VTT stream
 * played beside the tone, and that playback then reaches its end with no error page. The path runs
 * from the controls' settings button to the SettingsFragment's menu, then to its list of
 * languages, and ends at the language the player reports.
 */
package com.evnorix.ottplayer.nova.controller.fragments

import android.widget.Button
import android.widget.ListView
import com.evnorix.ottplayer.ToneProvider
import com.evnorix.ottplayer.listener.PlaybackEventListener
import com.evnorix.ottplayer.model.MediaSource2
import com.evnorix.ottplayer.nova.R
import com.evnorix.ottplayer.nova.controller.NovaMediaController
import com.evnorix.ottplayer.openPlayer
import com.evnorix.ottplayer.runUntil
import fragments.ControlsFragment
import fragments.ErrorFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    @Test
    fun picksTheSubtitlesLanguage() {
        val controller = NovaMediaController()
        // Passed as an extra stream, which ToneProvider lists after the tone's own stream.
        val subtitles = MediaSource2.ProgressiveStream(ToneProvider.resource("subtitles.vtt"), MediaSource2.ProgressiveStream.Type.VTT, "en")
        val player = openPlayer(ToneProvider("movie", extraStreams = listOf(subtitles)), controller)
        // Waits until the player knows the subtitle languages, so that the menu has an entry for
        // them when it opens.
        runUntil { player.getSubtitlesLanguages().isNotEmpty() && (controller.controlFragment as? ControlsFragment)?.view != null }

        controller.controlFragment!!.requireView().findViewById<Button>(R.id.controls_settings)!!.performClick()
        runUntil { (controller.controlFragment as? SettingsFragment)?.view != null }
        val settings = controller.controlFragment!!.requireView()
        val menu = settings.findViewById<ListView>(R.id.settings_list)!!
        // Only the subtitles offer a choice: the tone has no audio language and no video.
        assertEquals(1, menu.adapter.count)
        menu.performItemClick(null, 0, menu.adapter.getItemId(0))
        // The list of choices shows only after the menu entry is clicked.
        runUntil { settings.findViewById<ListView>(R.id.settings_content_list) != null }
        val languages = settings.findViewById<ListView>(R.id.settings_content_list)!!
        // Two choices, of which the one at position 1 sets "en", as checked below.
        assertEquals(2, languages.adapter.count)

        languages.performItemClick(null, 1, 1)
        runUntil { player.getSubtitlesLanguage() != null }
        assertEquals("en", player.getSubtitlesLanguage())
        // The subtitles are shown to the end without an error.
        var ended = false
        // Added only after the choice, so the END it waits for comes from the playback with
        // subtitles on.
        player.playbackListeners += object : PlaybackEventListener {
            override fun onPositionChanged(position: Long) = Unit

            override fun onPlayerEvent(event: PlaybackEventListener.PlayerEvent) {
                if (event == PlaybackEventListener.PlayerEvent.END) ended = true
            }
        }
        runUntil { ended }
        assertFalse(controller.controlFragment is ErrorFragment)
    }
}
