package net.zenvatra.novaplus.downloads.theo.downloaders

import kotlinx.coroutines.flow.Flow
import net.zenvatra.novaplus.downloads.theo.model.DownloadItem
import net.zenvatra.novaplus.streams.model.PlayerStream
import org.threeten.bp.ZonedDateTime

/**
 * Keeps the video files of the downloads, each under its content's id.
 */
interface VideoDownloader {
    suspend fun getAllDownloads(): List<DownloadItem>

    fun observeDownloads(): Flow<DownloadItem>

    suspend fun download(stream: PlayerStream, expiresAt: ZonedDateTime?)

    suspend fun delete(id: String)

    suspend fun deleteAll()

    /** The bytes that the files take. */
    suspend fun getUsedSpace(): Long
}
