/*
 * Posts and cancels notifications through NotificationManagerCompat. On construction it registers
 * the cache notification channel, but only if the CacheNotificationsBuilder hook returns a channel
 * builder.
 */
package com.valsafen.android.internal.cachenotifications

import android.app.Notification
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import com.valsafen.android.R
import com.valsafen.android.api.cache.CacheNotificationsBuilder
import com.valsafen.android.internal.cache.notifications.TheoNotificationManager

class NotificationManagerImpl(context: Context, notificationBuilder: CacheNotificationsBuilder) : TheoNotificationManager {
    companion object {
        /**
         * CacheNotifierImpl uses this id too, so every cache notification goes to this channel.
         */
        const val CHANNEL_ID = "valsafen_mediadownloader"
    }

    /**
     * Below API 24 the channel importance is IMPORTANCE_NONE, and otherwise it is
     * IMPORTANCE_DEFAULT.
     */
    private val defaultImportance : Int = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
        NotificationManagerCompat.IMPORTANCE_NONE
        else NotificationManagerCompat.IMPORTANCE_DEFAULT

    private var notificationManagerCompat : NotificationManagerCompat = NotificationManagerCompat.from(context)

    init {
        val channel = notificationBuilder.createNotificationChannel(
            NotificationChannelCompat.Builder(
            CHANNEL_ID,
            defaultImportance
            ).apply {
                setName(context.getString(R.string.theo_cache_notifications_channel_name))
                setDescription(context.getString(R.string.theo_cache_notifications_channel_description))
            }
        )?.build()
        // A null from the hook skips registration, and on releases without notification channels
        // NotificationManagerCompat ignores this call.
        channel?.let {
            notificationManagerCompat.createNotificationChannel(it)
        }
    }

    override fun cancel(notificationId: Int) {
        notificationManagerCompat.cancel(notificationId)
    }

    override fun notify(notificationId: Int, notification: Notification) {
        notificationManagerCompat.notify(notificationId, notification)
    }
}
