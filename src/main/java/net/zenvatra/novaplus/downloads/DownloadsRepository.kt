/*
 * Declares how downloads are kept per profile: starting them, observing one, all of them or a
 * show's children, tracking watched time and expiry, and deleting whole downloads or only their
 * files. Most calls take a profile id that may be null, and onLogin and onLogout let an
 * implementation react to account changes.
 */
package net.zenvatra.novaplus.downloads

import kotlinx.coroutines.flow.Flow
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.Download
import net.zenvatra.novaplus.streams.model.PlayerStream
import org.threeten.bp.LocalDate
import kotlin.time.Duration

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

    /**
     * A content id and a profile id together select the download; the flow's items may be null.
     */
    fun observeDownload(contentId: String, profileId: String?): Flow<Download?>

    suspend fun getDownloadIfPlayable(contentId: String, profileId: String?): Download?

    fun onLogin()

    fun onLogout()

    suspend fun updateWatchedTime(contentId: String, watchedTime: Duration, currentProfileId: String?)

    suspend fun getWatchedTime(contentId: String, currentProfileId: String?): Duration?

    suspend fun getParentDownloadOf(contentId: String): Download?

    suspend fun deleteVideoFile(contentId: String)

    suspend fun clearDownloadReferences(profileId: String?)

    suspend fun updateExpirationIfFirstPlayed(contentId: String)

    fun observeAllDownloads(currentProfileId: String?): Flow<List<Download>>

    /**
     * The result is nullable, so callers must handle null as well as an empty list.
     */
    suspend fun getDownloadIds(): List<String>?

    fun getChildDownloads(parentId: String, currentProfileId: String?): Flow<List<Download>>

    suspend fun resetExpirationDate(contentId: String)

    suspend fun onProfileChanged(contentId: String)

    suspend fun isDownloadedOrInProgress(contentId: String, profileId: String?): Boolean

    suspend fun deleteDownload(contentId: String, currentProfileId: String?)

    /** The megabytes that the downloaded files take. */
    suspend fun getUsedSpace(): Long
}
