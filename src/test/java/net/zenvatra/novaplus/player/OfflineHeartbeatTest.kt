package net.zenvatra.novaplus.player

import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.database.dao.HeartbeatDao
import net.zenvatra.novaplus.domain.ContentType
import org.junit.Assert.assertTrue
import org.junit.Test

class OfflineHeartbeatTest : PlayerTest() {

    @Test
    fun aHeartbeatSentOfflineIsKeptAndTheWorkerSendsItOnceOnline() {
        signIn()
        val screen = openScreen()
        screen.screen.forwarder.openContent(content("m1", ContentType.MOVIE, "The Lighthouse Keeper"))
        val player = startedPlayer(screen)
        idleUntil { backend.trackedEvents.any { it.startsWith("view m1") } && player.player.currentPosition >= 1000 }

        backend.setReachable(false)
        player.pause().stop().destroy()
        val heartbeats = get<HeartbeatDao>()
        idleUntil { runBlocking { heartbeats.getAllHeartbeats() }.isNotEmpty() }
        assertTrue(backend.trackedEvents.none { it.startsWith("heartbeat m1") })

        backend.setReachable(true)
        idleUntil { backend.trackedEvents.any { it.startsWith("heartbeat m1") } }
        idleUntil { runBlocking { heartbeats.getAllHeartbeats() }.isEmpty() }
    }
}
