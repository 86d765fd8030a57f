/*
 * WorkManager job that syncs offline heartbeats from the player service repository. It retries
 * with exponential backoff whenever sync returns a positive count or throws, and succeeds
 * otherwise.
 */
package net.zenvatra.novaplus.player.services.repository

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent

class SyncOfflineHeartbeatWork(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    private val diContainer = object : KoinComponent {}
    /**
     * Looked up from Koin lazily on first use inside doWork, because the worker is constructed
     * with only context and params.
     */
    private val trackPlaybackRepository: PlayerServiceRepository by lazy {
        diContainer.getKoin().get()
    }

    override suspend fun doWork(): Result {
        // run sync on trackPlaybackRepository
        return try {
            val result = trackPlaybackRepository.offlineHeartbeats().sync()
            if (result > 0) {
                Result.retry() // a positive count schedules another attempt
            } else {
                Result.success()
            }
        } catch (e: Throwable) {
            // Any failure, including a failed Koin lookup, leads to a retry rather than a failure.
            Result.retry()
        }
    }

    companion object {
        /**
         * Backoff delay in seconds between retries.
         */
        private const val BACKOFF_DELAY = 5L

        fun createWorkRequest(): OneTimeWorkRequest {
            // The job runs one second after enqueue and only when connected; exponential retries
            // wait about 5, 10, 20 seconds and so on.
            return OneTimeWorkRequestBuilder<SyncOfflineHeartbeatWork>()
                .setInitialDelay(1, TimeUnit.SECONDS)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, BACKOFF_DELAY, TimeUnit.SECONDS)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()
        }
    }
}
