package net.zenvatra.novaplus.player

import android.os.Handler
import android.os.Looper
import com.evnorix.ottplayer.listener.NextPlayListener
import com.evnorix.ottplayer.model.MediaInfo
import com.evnorix.ottplayer.nova.controller.NovaMediaController
import com.evnorix.ottplayer.nova.controller.fragments.PlayNextFragment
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
        val controller = player.player.mediaController as NovaMediaController
        var countdownShown = false
        player.player.mediaProvider!!.getNextPlayController()!!.onNextPlayListeners += object : NextPlayListener {
            override fun onNextPlayEvent(event: NextPlayListener.NextPlayEvent, info: MediaInfo) {
                if (event == NextPlayListener.NextPlayEvent.COUNTDOWN_STARTED) Handler(Looper.getMainLooper()).post { countdownShown = controller.controlFragment is PlayNextFragment }
            }
        }
        idleUntil { player.player.mediaProvider!!.mediaInfo.id == "e2" && player.player.isPlaying() }
        assertTrue(backend.trackedEvents.any { it.startsWith("view e1") })
        assertTrue(countdownShown)
        assertEquals("Harbour Lights 2", player.player.mediaProvider!!.mediaInfo.title)
    }
}
