package net.zenvatra.novaplus.downloads.cra.downloaders

import kotlinx.coroutines.flow.Flow
import net.zenvatra.novaplus.downloads.cra.model.DownloadEvent
import net.zenvatra.novaplus.streams.model.PlayerStream

/**
 * Downloads streams to play them offline, and tells how each download goes.
 */
interface Downloader {
    val downloadEventsFlow: Flow<DownloadEvent>

    fun clearDownloads()

    fun removeDownload(contentId: String)

    fun getContentIds(): List<String>

    suspend fun getUsedStorage(): Long

    suspend fun downloadVideo(playerStream: PlayerStream)
}
