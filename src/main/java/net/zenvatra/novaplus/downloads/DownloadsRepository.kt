package net.zenvatra.novaplus.downloads

/**
 * The contents downloaded for offline playing.
 */
interface DownloadsRepository {
    suspend fun isAnythingDownloaded(profileId: String?): Boolean
}
