/*
 * Registers one notification channel, with its id and name taken from string resources, at default
 * importance. Before Android O it returns at once, because notification channels only exist from
 * that release.
 */
package net.zenvatra.novaplus.notifications.data

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import net.zenvatra.novaplus.notifications.R

/**
 * Creates the channel that push notifications without a channel of their own are posted to.
 */
class NotificationChannelsProvider(private val context: Context) {

    fun initChannels() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channel = NotificationChannel(
            context.getString(R.string.default_notification_channel_id),
            context.getString(R.string.default_notification_channel_name),
            NotificationManager.IMPORTANCE_DEFAULT,
        )
        // If the system service is missing, the call is skipped silently. Creating a channel again
        // with the same id updates that channel rather than adding a second one.
        context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
    }
}
