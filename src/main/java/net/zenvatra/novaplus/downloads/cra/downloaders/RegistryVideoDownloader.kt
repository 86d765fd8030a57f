/*
 * Bridges VideoDownloader calls to a Downloader and the player library's DownloadController.
 * Status snapshots come from the controller's download manager, live updates come from the
 * Downloader's event flow, and a download with an expiry has that expiry written onto the
 * library's stored media provider.
 */
package net.zenvatra.novaplus.downloads.cra.downloaders

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import com.evnorix.ottplayer.offline.OfflineManager
import com.evnorix.ottplayer.offline.utils.extensions.allDownloads
import com.evnorix.ottplayer.offline.utils.extensions.averageProgress
import com.evnorix.ottplayer.offline.utils.extensions.mediaProviderId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import net.zenvatra.novaplus.downloads.cra.model.DownloadEvent
import net.zenvatra.novaplus.downloads.theo.downloaders.VideoDownloader
import net.zenvatra.novaplus.downloads.theo.model.DownloadItem
import net.zenvatra.novaplus.downloads.theo.model.DownloadStatus
import net.zenvatra.novaplus.streams.model.PlayerStream
import offline.DownloadController
import org.threeten.bp.ZonedDateTime

/**
 * The downloads repository's video files, kept by the player library's download registry through
 * [downloader]; the download service runs while they download, and a stored video expires when its
 * download does.
 */
@OptIn(UnstableApi::class)
class RegistryVideoDownloader(
    private val downloader: Downloader,
    private val controller: DownloadController,
) : VideoDownloader {

    override suspend fun getAllDownloads(): List<DownloadItem> {
        // Groups the manager's downloads by media provider id, so that all parts of one content
        // are judged together.
        val downloads = controller.downloadHelper.downloadManager.allDownloads.groupBy { it.mediaProviderId }
        // Only contents the Downloader lists appear; one with no manager downloads gets an empty
        // list of parts and comes out as LoadingStatus.
        return downloader.getContentIds().map { id ->
            val parts = downloads[id].orEmpty()
            val status = when {
                // Any failed part makes the whole content failed, all parts completed make it
                // done, and anything else, e.g. one part still queued, counts as loading.
                parts.any { it.state == Download.STATE_FAILED } -> DownloadStatus.ErrorStatus
                parts.isNotEmpty() && parts.all { it.state == Download.STATE_COMPLETED } -> DownloadStatus.DoneStatus
                else -> DownloadStatus.LoadingStatus
            }
            // The average is scaled by 100 and truncated, e.g. 0.456 gives 45, and a NaN average
            // gives 0.
            DownloadItem(id, (parts.averageProgress().takeUnless { it.isNaN() } ?: 0f).times(100).toInt(), status)
        }
    }

    /**
     * Each event becomes an item on its own: progress keeps its percent, completion reports 100,
     * and failure and removal report 0 with their own status.
     */
    override fun observeDownloads(): Flow<DownloadItem> = downloader.downloadEventsFlow.map { event ->
        when (event) {
            is DownloadEvent.Progress -> DownloadItem(event.contentId, event.percent, DownloadStatus.LoadingStatus)
            is DownloadEvent.Completed -> DownloadItem(event.contentId, 100, DownloadStatus.DoneStatus)
            is DownloadEvent.Failed -> DownloadItem(event.contentId, 0, DownloadStatus.ErrorStatus)
            is DownloadEvent.Removed -> DownloadItem(event.contentId, 0, DownloadStatus.EvictedStatus)
        }
    }

    /**
     * Order matters: the video is queued first, then the service is started, and only then is the
     * stored provider looked up.
     */
    override suspend fun download(stream: PlayerStream, expiresAt: ZonedDateTime?) {
        downloader.downloadVideo(stream)
        controller.startService()
        if (expiresAt != null) {
            val registry = controller.downloadHelper
            // Suspends until the library's stored providers include one whose media id is this
            // content's id, then takes it; this wait has no timeout.
            val provider = registry.storedProviders.map { stored -> stored.firstOrNull { it.media.id == stream.content.id } }.first { it != null }!!
            // The expiry is saved as epoch milliseconds, e.g. an instant one second after the
            // epoch gives 1000.
            provider.expiryTime = expiresAt.toInstant().toEpochMilli()
            // A separate OfflineManager saves the updated provider and is released right after.
            OfflineManager(controller.context).apply { saveProvider(provider) }.releaseResources()
        }
    }

    override suspend fun delete(id: String) = downloader.removeDownload(id)

    override suspend fun deleteAll() = downloader.clearDownloads()

    override suspend fun getUsedSpace(): Long = downloader.getUsedStorage()
}
