/*
 * Checks that a heartbeat that cannot reach the backend is stored through HeartbeatDao, and that a
 * unique work named SyncOfflineHeartbeatWork is queued. Once the backend is reachable, the worker
 * is run directly. It must send the heartbeat and empty the stored list.
 */
package net.zenvatra.novaplus.player

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.database.dao.HeartbeatDao
import net.zenvatra.novaplus.domain.ContentType
import net.zenvatra.novaplus.player.cra.model.repository.SyncOfflineHeartbeatWork
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class OfflineHeartbeatTest : PlayerTest() {

    @Test
    fun aHeartbeatSentOfflineIsKeptAndTheWorkerSendsItOnceOnline() {
        signIn()
        val screen = openScreen()
        screen.screen.forwarder.openContent(content("m1", ContentType.MOVIE, "The Lighthouse Keeper"))
        val player = startedPlayer(screen)
        // At least 1000 ms must have played after the view event, so the heartbeat has a position
        // to report.
        idleUntil { backend.trackedEvents.any { it.startsWith("view m1") } && player.player.currentPosition >= 1000 }

        // The backend is cut off before the player closes, so the heartbeat sent on close fails.
        backend.setReachable(false)
        player.pause().stop().destroy()
        val heartbeats = get<HeartbeatDao>()
        idleUntil { runBlocking { heartbeats.getAllHeartbeats() }.isNotEmpty() }
        // The work is looked up by its unique name, and get() blocks until the list is ready.
        fun work() = get<WorkManager>().getWorkInfosForUniqueWork("SyncOfflineHeartbeatWork").get()
        idleUntil { work().isNotEmpty() }
        // The work waits queued, and the backend has no heartbeat for m1 yet.
        assertEquals(WorkInfo.State.ENQUEUED, work().single().state)
        assertTrue(backend.trackedEvents.none { it.startsWith("heartbeat m1") })

        // WorkManager runs the work once a network is there: the backend is reachable again.
        backend.setReachable(true)
        // The worker is built and run with doWork directly, not through WorkManager's scheduling.
        val worker = TestListenableWorkerBuilder<SyncOfflineHeartbeatWork>(get<Context>()).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        assertTrue(backend.trackedEvents.any { it.startsWith("heartbeat m1") })
        // Once the send succeeds, the stored heartbeats are removed.
        assertTrue(runBlocking { heartbeats.getAllHeartbeats() }.isEmpty())
    }
}
