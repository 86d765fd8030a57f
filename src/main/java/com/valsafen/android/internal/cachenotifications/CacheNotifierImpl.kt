/*
 * Posts and clears Android notifications for caching tasks, keeping notification ids and
 * first-progress times in shared preferences. Ids come from a persisted counter. Progress updates
 * become ongoing notifications on the shared channel, and status changes other than LOADING become
 * dismissible ones. Every notification goes through the CacheNotificationsBuilder hooks, which can
 * adjust the prefilled NotificationCompat.Builder or return null to post nothing. Posting and
 * cancelling are delegated to the TheoNotificationManager, and tasks must already carry their
 * progress and status ids because those are dereferenced with !!.
 */
package com.valsafen.android.internal.cachenotifications

import android.app.Notification
import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationCompat
import com.valsafen.android.R
import com.valsafen.android.api.cache.CacheNotificationsBuilder
import com.valsafen.android.api.cache.CachingTask
import com.valsafen.android.api.cache.CachingTaskStatus
import com.valsafen.android.internal.cache.notifications.CacheNotifier
import com.valsafen.android.internal.cache.notifications.TheoNotificationManager
import kotlin.math.roundToInt

/**
 * The default arguments open preferences whose name comes from a string resource and create a
 * NotificationManagerImpl, which registers the channel while it is being constructed.
 */
class CacheNotifierImpl(
    private val context: Context,
    private val notificationBuilder: CacheNotificationsBuilder,
    private val sharedPref: SharedPreferences = context.getSharedPreferences(
        context.resources.getString(R.string.cache_pref_key), Context.MODE_PRIVATE),
    private val notificationManager: TheoNotificationManager =
        NotificationManagerImpl(context, notificationBuilder)
) : CacheNotifier {

    companion object {
        /**
         * This is the first id handed out when no counter has been stored yet.
         */
        private const val NOTIFICATION_ID_INITIALIZER = 555
        private const val NEXT_NOTIFICATION_ID_KEY = "nextNotificationId"
        private const val PROGRESS_NOTIFICATION_TIMESTAMP_PREFIX = "progressNotificationTimestamp"
    }

    /**
     * This is synchronized so two threads on this instance cannot read the same counter value and
     * both return it. For example, with nothing stored the first call returns 555 and stores 556,
     * and the next call returns 556. The counter persists across restarts, and past Int.MAX_VALUE
     * the stored value wraps negative.
     */
    @Synchronized
    override fun generateNotificationId(): Int {
        val notificationId = sharedPref.getInt(
            NEXT_NOTIFICATION_ID_KEY,
            NOTIFICATION_ID_INITIALIZER
        )
        with (sharedPref.edit()) {
            putInt(NEXT_NOTIFICATION_ID_KEY, notificationId + 1)
            apply()
        }
        return notificationId
    }

    override fun clearProgressNotification(task: CachingTask) {
        // This throws if the task has no progress id. The stored start time is removed too, so a
        // later progress run records a fresh timestamp.
        notificationManager.cancel(task.getProgressNotificationId()!!)
        with (sharedPref.edit()) {
            remove(
                    PROGRESS_NOTIFICATION_TIMESTAMP_PREFIX + task.getProgressNotificationId()
            )
            apply()
        }
    }

    override fun clearStatusNotification(task: CachingTask) {
        // This throws if the task has no status id.
        notificationManager.cancel(task.getStatusNotificationId()!!)
        with (sharedPref.edit()) {
            remove(
                    PROGRESS_NOTIFICATION_TIMESTAMP_PREFIX + task.getStatusNotificationId()
            )
            apply()
        }
    }

    override fun onProgress(task: CachingTask) {
        val notification = createProgressNotification(task)
        // A null from the builder hook means nothing is posted for this update.
        notification?.let {
            notificationManager.notify(task.getProgressNotificationId()!!, it)
        }
    }

    override fun onTaskStatusChange(task: CachingTask) {
        // LOADING produces no status notification.
        if (task.status == CachingTaskStatus.LOADING) return

        // ERROR gets the error icon, and DONE, EVICTED, IDLE and any other status get the done
        // icon.
        val iconId = when (task.status) {
            CachingTaskStatus.ERROR ->  R.drawable.ic_stat_error
            else -> R.drawable.ic_stat_cloud_done
        }

        val builder = NotificationCompat.Builder(context, NotificationManagerImpl.CHANNEL_ID)
            .apply {
                setSmallIcon(iconId)
                setContentTitle(getStatusTitle(task))
                setOngoing(false)
            }

        // The hook may customise the prefilled builder or return null to suppress the
        // notification.
        notificationBuilder.createStatusNotificationBuilder(task, builder)
            ?.let {
                notificationManager.notify(task.getStatusNotificationId()!!, it.build())
            }
    }

    /**
     * Unlisted statuses, such as LOADING, fall through to the default title.
     */
    fun getStatusTitle(task: CachingTask): String {
        return when (task.status) {
            CachingTaskStatus.DONE -> {
                context.getString(R.string.theo_download_finished_status_title)
            }
            CachingTaskStatus.ERROR -> {
                context.getString(R.string.theo_download_failed_status_title)
            }
            CachingTaskStatus.EVICTED -> {
                context.getString(R.string.theo_download_stopped_status_title)
            }
            CachingTaskStatus.IDLE -> {
                context.getString(R.string.theo_download_paused_status_title)
            }
            else -> {
                context.getString(R.string.theo_download_default_status_title)
            }
        }
    }

    override fun createProgressNotification(task: CachingTask): Notification? {
        // percentageCached is treated as a fraction, so 0.4237 becomes 42.37 and rounds to 42,
        // which fits the 0–100 progress bar set below.
        val percentage = (task.percentageCached * 100.0).roundToInt()

        val timestamp = sharedPref.getLong(
                PROGRESS_NOTIFICATION_TIMESTAMP_PREFIX + task.getProgressNotificationId(),
                    -1
        )
        // A stored -1, the read default, means no start time yet. On the first update the current
        // time is saved and then reused, so the shown time stays fixed across updates until the
        // entry is cleared.
        val channelTimestamp = timestamp.takeIf { it >= 0 } ?: run {
            val now = System.currentTimeMillis()
            with (sharedPref.edit()) {
                putLong(
                    PROGRESS_NOTIFICATION_TIMESTAMP_PREFIX + task.getProgressNotificationId(),
                    now
                )
                apply()
            }
            now
        }

        // Ongoing keeps the notification from being swiped away, alert-once silences repeat posts
        // after the first, and setWhen shows the stored start time.
        val id = notificationBuilder.createProgressNotificationBuilder(
            task,
            NotificationCompat.Builder(context, NotificationManagerImpl.CHANNEL_ID)
                .apply {
                    setSmallIcon(R.drawable.ic_stat_cloud_download)
                    setContentTitle(context.getString(R.string.theo_download_progress_title))
                    setContentText(
                        context.getString(
                            R.string.theo_download_status_percentage,
                            percentage
                        )
                    )
                }
                .setProgress(100, percentage, false)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setWhen(channelTimestamp))
        // The result is null when the hook declines to build a progress notification.
        return id?.build()
    }

}
