package net.zenvatra.novaplus.player

import net.zenvatra.novaplus.domain.ContentType
import org.junit.Assert.assertEquals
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
        idleUntil { player.player.mediaProvider!!.mediaInfo.id == "e2" && player.player.isPlaying() }
        assertTrue(backend.trackedEvents.any { it.startsWith("view e1") })
        // The countdown's end hands the next episode to the player as the one that plays next.
        assertTrue(player.player.mediaProvider!!.shouldExternalNavigationGracefullyExit)
        assertEquals("Harbour Lights 2", player.player.mediaProvider!!.mediaInfo.title)
    }
}
