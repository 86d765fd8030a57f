package net.zenvatra.novaplus.player

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evnorix.ottplayer.nova.R
import net.zenvatra.novaplus.domain.ContentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class EpisodeTest : PlayerTest() {

    @Test
    fun anEpisodePlaysAndItsCountdownPlaysTheNextEpisode() {
        signIn()
        backend.setSubscriptionPaid("viewer@example.org", true)
        val screen = openScreen()
        screen.screen.forwarder.openContent(content("e1", ContentType.EPISODE, "Harbour Lights 1"))

        val player = startedPlayer(screen)
        // The controller's pages as they show: the countdown's names the next episode beside its thumbnail.
        val countdowns = mutableListOf<Pair<String, Any?>>()
        player.player.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                val subtitle = f.view?.findViewById<TextView>(R.id.play_next_subtitle) ?: return
                countdowns += subtitle.text.toString() to f.requireView().findViewById<ImageView>(R.id.play_next_thumbnail)!!.drawable
            }
        }, false)
        idleUntil { player.player.mediaProvider!!.mediaInfo.id == "e2" && player.player.isPlaying() }
        assertEquals("Harbour Lights 2", countdowns.single().first)
        assertNotNull(countdowns.single().second)
        assertTrue(backend.trackedEvents.any { it.startsWith("view e1") })
        // The countdown's end hands the next episode to the player as the one that plays next.
        assertTrue(player.player.mediaProvider!!.shouldExternalNavigationGracefullyExit)
        assertEquals("Harbour Lights 2", player.player.mediaProvider!!.mediaInfo.title)
    }
}
