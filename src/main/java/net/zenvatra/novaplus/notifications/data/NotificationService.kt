/*
 * Shows Firebase push messages as system notifications, first offering each message to Exponea,
 * which may take it over. For a message Exponea leaves alone, a notification is built from the
 * message's notification part. Its tap action opens an intent that MainRouter builds, carrying the
 * deep link parsed from the message's link, if there is one. New push tokens go to Exponea and are
 * logged.
 */
package net.zenvatra.novaplus.notifications.data

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.exponea.sdk.Exponea
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.domain.deeplink.DeepLink
import net.zenvatra.novaplus.domain.deeplink.DeepLinkParser
import net.zenvatra.novaplus.navigation.MainRouter
import net.zenvatra.novaplus.notifications.R
import org.koin.android.ext.android.getKoin
import timber.log.Timber
import kotlin.random.Random

class NotificationService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Messages handled by Exponea are not shown again here.
        val handledByExponea = Exponea.handleRemoteMessage(applicationContext, message.data, notificationManager)
        if (handledByExponea) return
        // A message without a notification part posts no notification.
        message.notification?.run {
            // The message's own channel is used when it names one; otherwise the channel id comes
            // from the default string resource.
            val channelId = this.channelId ?: getString(R.string.default_notification_channel_id)
            // A fresh random id makes each message post its own notification instead of replacing
            // one already shown.
            val notificationId = Random.nextInt()

            // With auto-cancel set, tapping the notification both fires the content intent and
            // removes the notification.
            val notification = NotificationCompat.Builder(this@NotificationService, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(createContentIntent(link))
                .setAutoCancel(true)
                .build()

            notificationManager.notify(notificationId, notification)
        }
    }

    override fun onNewToken(token: String) {
        Exponea.handleNewToken(applicationContext, token)
        Timber.e("onNewToken: token = $token")
    }

    /**
     * MainRouter is fetched from Koin on each call. A null link, or one the parser rejects, passes
     * null to buildIntent.
     */
    private fun createContentIntent(link: Uri?): PendingIntent {
        val mainRouter = getKoin().get<MainRouter>()
        // The random request code stops this PendingIntent from matching another notification's,
        // so FLAG_UPDATE_CURRENT cannot overwrite that one's extras. FLAG_IMMUTABLE stops
        // receivers from changing the intent.
        return PendingIntent.getActivity(
            this,
            Random.nextInt(),
            mainRouter.buildIntent(this, link?.let(::deepLink)),
            PendingIntent.FLAG_IMMUTABLE or
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * The content that the message's link names; a link that can't be read opens the main screen
     * where it starts.
     */
    private fun deepLink(link: Uri): DeepLink? =
        runCatching { runBlocking { getKoin().get<DeepLinkParser>().parse(link) } }
            .onFailure { Timber.w(it, "Deep link $link") }.getOrNull()
}
