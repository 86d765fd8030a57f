package net.zenvatra.novaplus.player

import android.widget.ImageView
import android.widget.TextView
import com.evnorix.ottplayer.nova.R
import net.zenvatra.novaplus.atAPhonesPace
import net.zenvatra.novaplus.domain.ContentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowChoreographer

class EpisodeTest : PlayerTest() {

    @Test
    fun anEpisodePlaysAndItsCountdownPlaysTheNextEpisode() {
        // A phone's display from the start: no frame moves the device's time on before the player's pages are watched.
        ShadowChoreographer.setPaused(true)
        signIn()
        backend.setSubscriptionPaid("viewer@example.org", true)
        val screen = openScreen()
        screen.screen.forwarder.openContent(content("e1", ContentType.EPISODE, "Harbour Lights 1"))

        val player = startedPlayer(screen).player
        // The controller's pages as they show from step to step at a phone's pace: the countdown's names the next
        // episode beside its thumbnail.
        val countdowns = mutableSetOf<Pair<String, Boolean>>()
        fun watchCountdownsUntil(condition: () -> Boolean) = atAPhonesPace {
            player.childFragmentManager.fragments.mapNotNullTo(countdowns) { page ->
                page.view?.findViewById<TextView>(R.id.play_next_subtitle)?.let { subtitle ->
                    subtitle.text.toString() to (page.requireView().findViewById<ImageView>(R.id.play_next_thumbnail)!!.drawable != null)
                }
            }
            condition()
        }
        watchCountdownsUntil { player.mediaProvider!!.mediaInfo.id == "e2" && player.isPlaying() }
        assertEquals(setOf("Harbour Lights 2" to true), countdowns)
        assertTrue(backend.trackedEvents.any { it.startsWith("view e1") })
        // The countdown's end hands the next episode to the player as the one that plays next.
        assertTrue(player.mediaProvider!!.shouldExternalNavigationGracefullyExit)
        assertEquals("Harbour Lights 2", player.mediaProvider!!.mediaInfo.title)

        // The episode that the countdown started counts down to the episode after it in turn.
        countdowns.clear()
        watchCountdownsUntil { countdowns.any { it.first == "Harbour Lights 2x1" } }
        assertTrue(("Harbour Lights 2x1" to true) in countdowns)
    }
}
