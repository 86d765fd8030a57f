/*
 * Foreground download service that builds its progress notification from the download controller
 * and keeps downloads paused or running according to the active network and the stored network
 * restriction. onCreate registers a network callback and starts collecting the restriction stream.
 * Network changes, network loss and each restriction emission all call the companion update, which
 * pauses or resumes the media3 download manager and sends the matching service intent. onDestroy
 * removes both sources. Collaborators come from Koin lazily on first use.
 */
package net.zenvatra.novaplus.player.utils

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadService
import com.evnorix.ottplayer.offline.StoredMediaProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import media.DownloadInfo
import net.zenvatra.novaplus.domain.deeplink.DeepLink
import net.zenvatra.novaplus.domain.NetworkRestriction as DownloadNetwork
import offline.BaseDownloadService
import resources.R
import kotlin.time.Duration.Companion.seconds

class VideoDownloadService : BaseDownloadService() {

    /**
     * SYNCHRONIZED matters because the IO coroutine and the network callback thread can both be
     * the first to touch these properties through update.
     */
    private val deepLinkRouter by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DeepLinkRouterProvider(this))
    private val downloadRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DownloadRepositoryProvider(this))
    private val downloadManagerHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DownloadManagerHolderProvider(this))
    /**
     * This scope has no parent job, so only the cancel in onDestroy stops the collection.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Runs on a system thread whenever an internet-capable network changes capabilities or is
     * lost, and re-runs the pause or resume decision each time.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            update(this@VideoDownloadService)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            update(this@VideoDownloadService)
        }
    }

    override fun channelId(): String = CHANNEL_ID
    override fun channelNameResId(): Int = R.string.downloads_notification_channel_name
    override fun channelDescriptionResId(): Int = R.string.downloads_notification_channel_description
    override fun foregroundNotificationId(): Int = FOREGROUND_NOTIFICATION_ID
    override fun updateIntervalMs(): Long = UPDATE_DELAY
    override fun onDownloadsUpdated(downloads: ArrayList<StoredMediaProvider>?) {
    }

    override fun onDownloadStateChanged(provider: StoredMediaProvider?, state: BaseDownloadService.State) {
    }

    override fun onDownloadProgress(provider: StoredMediaProvider?, info: DownloadInfo?) {
    }

    override fun createNotification(foregroundProgress: Float?): Notification {
        val downloads = downloadManagerHolder.downloadProgress()
        // Fractions below 1 count as active, so finished downloads drop out; for example,
        // fractions 0.2, 0.6 and 1.0 leave two active ones.
        val activeProgress = downloads.values.map { it.fraction() }.filter { it < 1 }
        val activeCount = activeProgress.size
        // An explicit foreground value wins. Otherwise the mean of the active fractions is used,
        // for example (0.2 + 0.6) / 2 = 0.4, which becomes 40. With nothing active the float
        // division is 0/0, which gives NaN, and toInt turns that into 0.
        val progress = (foregroundProgress ?: (activeProgress.sum() / activeCount)).times(100).toInt()
        // Tapping the notification opens Downloads through request code 0, while the Settings
        // action uses request code 1, so the two PendingIntents stay distinct.
        val downloadsDeepLink = deepLinkRouter.createDeepLinkIntent(this, DeepLink.Downloads(null))
        val settingsDeepLink = deepLinkRouter.createDeepLinkIntent(this, DeepLink.Settings(null))

        // The paused text appears only while the manager's downloads are paused, which update does
        // on a metered network under the UNMETERED restriction; otherwise the text and the big
        // text are null.
        val notificationText = if (downloadManagerHolder.downloadHelper.downloadManager.downloadsPaused) {
            getString(R.string.downloads_notification_paused_data_text)
        } else null

        // The title uses the single form only for exactly one active download; zero or several use
        // the plural string with the count.
        return NotificationCompat
            .Builder(applicationContext, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setStyle(NotificationCompat.BigTextStyle().bigText(notificationText))
            .setColor(ContextCompat.getColor(this, R.color.actionButtonSecondary))
            .setContentTitle(
                if (activeCount == 1) getString(R.string.downloads_notification_title)
                else getString(R.string.downloads_notification_multiple_title, activeCount)
            )
            .setContentText(notificationText)
            .setProgress(100, progress, false)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(PendingIntent.getActivity(this, 0, downloadsDeepLink, PendingIntent.FLAG_IMMUTABLE))
            .addAction(R.drawable.ic_notification_settings, getString(R.string.settings_title), PendingIntent.getActivity(this, 1, settingsDeepLink, PendingIntent.FLAG_IMMUTABLE))
            .build()
    }

    override fun onCreate() {
        super.onCreate()

        // Only networks with the internet capability are watched.
        val request = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
        getSystemService(ConnectivityManager::class.java)!!.registerNetworkCallback(request, networkCallback)
        // Each emitted restriction value re-runs update, so changing the setting takes effect
        // without waiting for a network change.
        scope.launch {
            downloadRepository.getDownloadsNetworkRestrictionStream().collect { update(this@VideoDownloadService) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The callback passed here has to be the same instance that was registered, and cancelling
        // the scope stops update calls after the service is destroyed.
        getSystemService(ConnectivityManager::class.java)!!.unregisterNetworkCallback(networkCallback)
        scope.cancel()
    }

    private companion object {
        const val CHANNEL_ID = "download_channel"
        const val FOREGROUND_NOTIFICATION_ID = 1
        /**
         * 2000 ms between progress updates, handed to the base class through updateIntervalMs.
         */
        val UPDATE_DELAY = 2.seconds.inWholeMilliseconds

        // Pauses downloads when only unmetered networks are allowed and the active one is metered,
        // otherwise resumes them and restarts the service if any download is queued or running
        fun update(service: VideoDownloadService) {
            val repository = service.downloadRepository
            val isUnmeteredOnly = repository.downloadsNetworkRestriction == DownloadNetwork.UNMETERED
            val holder = service.downloadManagerHolder
            // Downloads pause only when both conditions hold; a metered network under any other
            // restriction still resumes downloads.
            val isNetworkPaused = service.getSystemService(ConnectivityManager::class.java)!!.isActiveNetworkMetered && isUnmeteredOnly
            val serviceClass = holder.serviceClass
            val context = holder.context
            val downloadManager = holder.downloadHelper.downloadManager
            if (isNetworkPaused) {
                downloadManager.pauseDownloads()
                // Besides pausing the manager directly, an ACTION_PAUSE_DOWNLOADS intent is sent
                // to the controller's service class through the controller's context.
                val pauseIntent = Intent(context, serviceClass.java).setAction(DownloadService.ACTION_PAUSE_DOWNLOADS)
                context.startService(pauseIntent)
            } else {
                // Resume is called every time the network is acceptable, even if nothing was
                // paused before.
                downloadManager.resumeDownloads()
                // Only queued or downloading items cause a service start; stopped, completed or
                // failed ones do not.
                val hasPendingDownloads = downloadManager.currentDownloads.any { it.state == Download.STATE_QUEUED || it.state == Download.STATE_DOWNLOADING }
                if (hasPendingDownloads) {
                    val resumeIntent = Intent(context, serviceClass.java)
                        .setAction(DownloadService.ACTION_RESUME_DOWNLOADS)
                        .also { intent -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) intent.putExtra(DownloadService.KEY_FOREGROUND, true) }
                    // From API 26 the resume intent carries KEY_FOREGROUND and is started as a
                    // foreground service, which that platform version requires when a service is
                    // started from the background; older versions use a plain startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ContextCompat.startForegroundService(context, resumeIntent)
                    else context.startService(resumeIntent)
                }
            }
        }
    }
}
