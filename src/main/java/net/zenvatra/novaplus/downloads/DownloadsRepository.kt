package net.zenvatra.novaplus.downloads

import kotlinx.coroutines.flow.Flow
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.Download
import net.zenvatra.novaplus.streams.model.PlayerStream
import org.threeten.bp.LocalDate

/**
 * The contents downloaded for offline playing, for each profile.
 */
interface DownloadsRepository {
    suspend fun isAnythingDownloaded(profileId: String?): Boolean

    /** Starts the download of content (an episode with its show as parentContent); the stream is what is downloaded. */
    suspend fun downloadContent(
        content: Content,
        currentProfileId: String?,
        parentContent: Content?,
        parentalPin: String?,
        claimedBirthDate: LocalDate?,
    ): PlayerStream

    fun observeDownload(contentId: String, profileId: String?): Flow<Download?>
}
