/*
 * Flushes pending offline heartbeats in the background through WorkManager, using the
 * TrackPlaybackRepository taken from Koin. doWork asks the repository to flush and reads the count
 * it returns. A positive count, or any throwable, returns retry, so WorkManager runs the work
 * again after a backoff delay. A count of zero ends the work with success. The companion factory
 * builds the one-time request that schedules this worker.
 */
package net.zenvatra.novaplus.player.cra.model.repository

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit

class SyncOfflineHeartbeatWork(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * WorkManager constructs the worker itself, so this anonymous KoinComponent is how the worker
     * reaches Koin's container.
     */
    private val diContainer = object : KoinComponent {}

    /**
     * Resolved lazily on first access, which happens inside doWork.
     */
    private val trackPlaybackRepository: TrackPlaybackRepository by diContainer.inject()

    // Retries while heartbeats are still pending or the flush fails.
    override suspend fun doWork(): Result {
        return try {
            val flushed = trackPlaybackRepository.flushPendingHeartbeats()
            if (flushed > 0) Result.retry() else Result.success()
        } catch (_: Throwable) {
            Result.retry()
        }
    }

    companion object {
        /**
         * Read in seconds, and grows exponentially between retries.
         */
        private const val BACKOFF_DELAY = 5L

        fun createWorkRequest(): OneTimeWorkRequest {
            val timeUnit = TimeUnit.SECONDS
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build()
            // The request starts after one second and runs only when a network connection is
            // available.
            return OneTimeWorkRequestBuilder<SyncOfflineHeartbeatWork>()
                .setInitialDelay(1, timeUnit)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, BACKOFF_DELAY, timeUnit)
                .setConstraints(constraints).build()
        }
    }
}
