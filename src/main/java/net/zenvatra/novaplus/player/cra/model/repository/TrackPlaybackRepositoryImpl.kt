/*
 * Keeps the product from the last trackProductEvent call and uses it in every later call, so
 * nothing is tracked before that call. Views and online heartbeats are posted in the given scope.
 * A heartbeat that times out, and every playback report, are written to the heartbeat table, and
 * one unique sync work is queued. flushPendingHeartbeats resends the stored rows, deletes those
 * that went through and raises the attempt count on the rest.
 */
package net.zenvatra.novaplus.player.cra.model.repository

import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.zenvatra.novaplus.database.dao.HeartbeatDao
import net.zenvatra.novaplus.database.model.Heartbeat
import net.zenvatra.novaplus.database.model.HeartbeatData
import net.zenvatra.novaplus.database.model.HeartbeatProduct
import net.zenvatra.novaplus.domain.exception.NetworkTimeoutException
import net.zenvatra.novaplus.networking.model.NovaApi
import net.zenvatra.novaplus.networking.model.request.UserTrackEvent
import net.zenvatra.novaplus.player.services.repository.PlaybackData
import org.json.JSONObject

/**
 * Sends the playback of the product being played to the user-track service. A heartbeat that
 * can't be sent for want of a network is kept in the database and sent by [SyncOfflineHeartbeatWork]
 * once the network is back.
 */
class TrackPlaybackRepositoryImpl(
    private val api: NovaApi,
    private val heartbeatDao: HeartbeatDao,
    private val workManager: WorkManager,
    private val scope: CoroutineScope,
) : TrackPlaybackRepository {

    /**
     * Read once at the start of each tracking call, so a product set later does not change a
     * request that has already launched.
     */
    private var product: HeartbeatProduct? = null

    override fun trackProductEvent(productId: String, tracking: JSONObject) {
        // Each call replaces the product, with the attempt count starting at 0.
        product = HeartbeatProduct(productId, tracking.toString(), 0)
    }

    override fun trackView(playbackData: PlaybackData, onError: (Exception) -> Unit, onSuccess: () -> Unit) {
        val product = product ?: return
        scope.launch {
            try {
                // A view sends the position in whole seconds and 0 viewed seconds; a null position
                // is sent as null.
                send(product, VIEW, playbackData.position?.inWholeSeconds?.toInt(), 0)
                onSuccess()
            } catch (e: Exception) {
                // Cancellation is rethrown so that cancelling the scope stops the coroutine
                // instead of reaching onError.
                if (e is CancellationException) throw e
                onError(e)
            }
        }
    }

    override fun trackOnlineHeartbeat(playbackData: PlaybackData, onError: (Exception) -> Unit) {
        val product = product ?: return
        // Built before launch, so the sent values and any stored copy are the same. For example,
        // 95.7 s viewed and a 42.3 s position give viewed 95 and position 42, because
        // inWholeSeconds truncates.
        val data = HeartbeatData(0, playbackData.viewed.inWholeSeconds.toInt(), playbackData.position?.inWholeSeconds?.toInt(), product.productId)
        scope.launch {
            try {
                send(product, HEARTBEAT, data.position, data.viewed)
            } catch (e: NetworkTimeoutException) {
                store(Heartbeat(product, listOf(data)))
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                onError(e)
            }
        }
    }

    /**
     * Stores the heartbeat without trying the network; the queued sync work sends it.
     */
    override fun trackPlayback(playbackData: PlaybackData) {
        val product = product ?: return
        scope.launch {
            store(Heartbeat(product, listOf(HeartbeatData(0, playbackData.viewed.inWholeSeconds.toInt(), playbackData.position?.inWholeSeconds?.toInt(), product.productId))))
        }
    }

    override suspend fun flushPendingHeartbeats(): Int {
        val pending = heartbeatDao.getAllHeartbeats()
        // Each stored heartbeat's entries are sent in order, and the heartbeat counts as sent only
        // if every entry went through. If a later entry times out, the heartbeat stays pending
        // although earlier entries were already posted. Any error other than a timeout ends the
        // flush before anything is deleted.
        val sent = pending.filter { heartbeat ->
            try {
                heartbeat.data.forEach { send(heartbeat.product, HEARTBEAT, it.position, it.viewed) }
                true
            } catch (e: NetworkTimeoutException) {
                false
            }
        }
        heartbeatDao.deleteProducts(sent.map { it.product })
        // Heartbeats that were not sent are upserted with attempts raised by one; for example, 2
        // becomes 3.
        heartbeatDao.upsertProducts((pending - sent.toSet()).map { it.product.copy(attempts = it.product.attempts + 1) })
        // Returns the number still pending; for example, 5 stored and 3 sent returns 2.
        return pending.size - sent.size
    }

    private suspend fun send(product: HeartbeatProduct, type: String, position: Int?, viewed: Int) =
        api.trackPlayback(product.productId, UserTrackEvent(type, product.tracking, position, viewed))

    private suspend fun store(heartbeat: Heartbeat) {
        heartbeatDao.insertHeartbeat(heartbeat)
        // KEEP leaves an already queued sync in place, so many stored heartbeats share one run of
        // the work.
        workManager.enqueueUniqueWork(SYNC_WORK, ExistingWorkPolicy.KEEP, SyncOfflineHeartbeatWork.createWorkRequest())
    }

    private companion object {
        const val VIEW = "view"
        const val HEARTBEAT = "heartbeat"
        const val SYNC_WORK = "SyncOfflineHeartbeatWork"
    }
}
