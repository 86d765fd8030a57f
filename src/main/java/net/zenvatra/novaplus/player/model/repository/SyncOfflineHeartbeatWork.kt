/*
 * WorkManager job that asks the offline heartbeat repository to sync stored heartbeats, plus a
 * factory that builds the one-time request for it. The repository is resolved from Koin on first
 * use inside doWork. A positive result or any thrown error becomes a retry, so WorkManager keeps
 * rescheduling with exponential backoff until a sync returns zero or less.
 */
package net.zenvatra.novaplus.player.model.repository

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import heartbeat.OfflineHeartbeatRepository
import java.util.concurrent.TimeUnit

class SyncOfflineHeartbeatWork(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * The lazy delays the Koin lookup until doWork first reads the value, so building the worker
     * does not touch the container.
     */
    private val repository: Lazy<OfflineHeartbeatRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer = RepositoryLazyInitializer(DependencyHolder()))

    override suspend fun doWork(): Result {
        return try {
            // A positive result asks WorkManager to run the work again
            if (repository.value.syncOfflineHeartbeats() > 0) Result.retry()
            else Result.success()
        } catch (e: Throwable) {
            // Failures, including a failed Koin lookup, are retried, so doWork only ever returns
            // retry or success.
            Result.retry()
        }
    }


    object Factory {
        fun build(): OneTimeWorkRequest {
            // The first run waits one second after enqueueing.
            val request: OneTimeWorkRequest.Builder =
                OneTimeWorkRequest.Builder(SyncOfflineHeartbeatWork::class.java).setInitialDelay(1, TimeUnit.SECONDS)
            // Retry delays start at 5 seconds and grow exponentially, for example about 5, 10,
            // then 20 seconds.
            request.setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                5, TimeUnit.SECONDS
            )
            // Both the first run and each retry wait until some network is connected.
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            request.setConstraints(constraints)
            return request.build()
        }
    }
}
