/*
 * A base for the app's download service, built on media3's DownloadService with
 * FOREGROUND_NOTIFICATION_ID_NONE; it handles the foreground itself in updateForeground. On create
 * it makes the notification channel, listens to the DownloadRegistry, hands the stored providers,
 * progress and end states to the abstract callbacks, and starts a main-thread loop that rechecks
 * the foreground every updateIntervalMs. Listener events that may change the foreground call
 * updateForeground at once instead of waiting for the loop. onDestroy undoes the setup: loop,
 * listener, scope, then the base class.
 */
package offline

import android.app.Notification
import android.app.Service
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.annotation.OptIn
import androidx.annotation.StringRes
import androidx.media3.common.util.NotificationUtil
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Scheduler
import com.evnorix.ottplayer.offline.DownloadRegistry
import com.evnorix.ottplayer.offline.StoredMediaProvider
import com.evnorix.ottplayer.offline.listener.OfflineHandlerListener
import com.evnorix.ottplayer.offline.model.DownloadState
import com.evnorix.ottplayer.offline.utils.extensions.averageProgress
import com.evnorix.ottplayer.offline.utils.extensions.isDownloading
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import media.DownloadInfo

/**
 * Runs the downloads of the download registry, in the foreground with the notification of
 * [createNotification] while any download goes on or waits paused, and tells its subclass about them.
 */
@OptIn(UnstableApi::class)
abstract class BaseDownloadService : DownloadService(FOREGROUND_NOTIFICATION_ID_NONE) {

    /**
     * End states for onDownloadStateChanged: COMPLETED and FAILED come from the registry's states,
     * CANCELED from onCanceled.
     */
    enum class State {
        COMPLETED,
        FAILED,
        CANCELED
    }

    abstract fun channelId(): String

    @StringRes
    abstract fun channelNameResId(): Int

    @StringRes
    abstract fun channelDescriptionResId(): Int

    abstract fun foregroundNotificationId(): Int

    /**
     * Read on each run of the loop, so a changed value applies from the next run.
     */
    abstract fun updateIntervalMs(): Long

    abstract fun onDownloadsUpdated(downloads: ArrayList<StoredMediaProvider>?)

    abstract fun onDownloadStateChanged(provider: StoredMediaProvider?, state: State)

    abstract fun onDownloadProgress(provider: StoredMediaProvider?, info: DownloadInfo?)

    /** The foreground notification, with the progress of the downloads from 0 to 1 if known. */
    abstract fun createNotification(foregroundProgress: Float?): Notification

    /**
     * Runs the collection of stored providers on the main thread until onDestroy cancels it.
     */
    private val scope = MainScope()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set only by startForeground here, so stopForeground runs only after a start, and once per
     * start.
     */
    private var inForeground = false

    /**
     * Reposts itself after each run; it keeps going from onCreate until onDestroy removes it.
     */
    private val updateTask = object : Runnable {
        override fun run() {
            updateForeground()
            handler.postDelayed(this, updateIntervalMs())
        }
    }

    private val listener = object : OfflineHandlerListener {
        // Downloads that may go on again lose the paused notice at once, not at the next update.
        override fun onResumed() = updateForeground()

        override fun onStateChanged(mediaProvider: StoredMediaProvider, state: DownloadState) {
            // Any other state sends no callback, but still leads to updateForeground below.
            when (state) {
                is DownloadState.Downloading -> onDownloadProgress(
                    mediaProvider,
                    DownloadInfo(state.progress, downloadManager.currentDownloads.sumOf { it.bytesDownloaded })
                )
                DownloadState.Completed -> onDownloadStateChanged(mediaProvider, State.COMPLETED)
                DownloadState.Failed -> onDownloadStateChanged(mediaProvider, State.FAILED)
            }
            // A download that ended may leave nothing downloading or waiting, and so no notification.
            if (state !is DownloadState.Downloading) updateForeground()
        }

        override fun onCanceled(mediaProvider: StoredMediaProvider) {
            onDownloadStateChanged(mediaProvider, State.CANCELED)
            updateForeground()
        }
    }

    override fun onCreate() {
        super.onCreate()
        NotificationUtil.createNotificationChannel(
            this, channelId(), channelNameResId(), channelDescriptionResId(), NotificationUtil.IMPORTANCE_LOW
        )
        val registry = DownloadRegistry.obtain()
        registry.listeners += listener
        // Each emission is copied into a new ArrayList, so the subclass gets a list of its own.
        scope.launch { registry.storedProviders.collect { onDownloadsUpdated(ArrayList(it)) } }
        // Posted rather than called, so the first check runs on a later pass of the main looper,
        // after onCreate returns.
        handler.post(updateTask)
    }

    override fun onDestroy() {
        // The loop is stopped first, so no update runs once the scope is canceled and the base
        // class torn down.
        handler.removeCallbacks(updateTask)
        DownloadRegistry.obtain().listeners -= listener
        scope.cancel()
        super.onDestroy()
    }

    private fun updateForeground() {
        // && binds before ||: foreground while downloading, or while paused with downloads
        // pending; paused with two queued stays, paused with none leaves.
        if (downloadManager.isDownloading || downloadManager.downloadsPaused && downloadManager.currentDownloads.isNotEmpty()) {
            // Called on each tick while the condition holds, which refreshes the notification's
            // progress.
            startForeground(foregroundNotificationId(), createNotification(progressOf(downloadManager.currentDownloads)))
            inForeground = true
        } else if (inForeground) {
            // STOP_FOREGROUND_REMOVE from API 24, the boolean form before; both remove the
            // notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) stopForeground(Service.STOP_FOREGROUND_REMOVE)
            else @Suppress("DEPRECATION") stopForeground(true)
            inForeground = false
        }
    }

    /**
     * A NaN average becomes null, so createNotification gets no progress instead of NaN.
     */
    private fun progressOf(downloads: List<Download>): Float? = downloads.averageProgress().takeUnless { it.isNaN() }

    /**
     * Downloads are run by the registry's manager, the same one the listener and updateForeground
     * read.
     */
    override fun getDownloadManager(): DownloadManager = DownloadRegistry.obtain().downloadManager

    /**
     * With no Scheduler the system is not asked to restart the service when download requirements
     * are met.
     */
    override fun getScheduler(): Scheduler? = null

    /**
     * Built from the downloads the base class passes, the same way updateForeground builds it.
     */
    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification =
        createNotification(progressOf(downloads))
}
