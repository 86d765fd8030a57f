/*
 * Tracks offline downloads by keeping two kinds of database data in step: downloaded-content rows,
 * which form a parent/child tree, and per-profile references that decide which profile sees which
 * row. Actual video files are handled by VideoDownloader, and its progress and status events are
 * written back into the content rows from the moment the repository is built. A new download
 * inserts placeholder rows and references first, then fetches the stream from the API, then stores
 * the real row and starts the file download, undoing everything if any step fails. Deletion is
 * reference-counted: rows and files are removed only once countReferences reports zero. Most read
 * paths filter content rows through the current profile's references before converting them to
 * domain objects with a child count.
 */
package net.zenvatra.novaplus.downloads.theo.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.zenvatra.novaplus.database.dao.DownloadReferenceDao
import net.zenvatra.novaplus.database.dao.TheoDownloadDao
import net.zenvatra.novaplus.database.model.DownloadReference
import net.zenvatra.novaplus.database.model.DownloadedContent
import net.zenvatra.novaplus.domain.AdditionalData
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.Download
import net.zenvatra.novaplus.domain.Download.DownloadState
import net.zenvatra.novaplus.domain.exception.AlreadyDownloadedException
import net.zenvatra.novaplus.downloads.DownloadsRepository
import net.zenvatra.novaplus.downloads.theo.converter.TheoDownloadedContentConverter
import net.zenvatra.novaplus.downloads.theo.downloaders.VideoDownloader
import net.zenvatra.novaplus.downloads.theo.model.DownloadItem
import net.zenvatra.novaplus.downloads.theo.model.DownloadStatus
import net.zenvatra.novaplus.networking.model.NovaApi
import net.zenvatra.novaplus.streams.model.PlayerStream
import net.zenvatra.novaplus.streams.model.converter.PlayerStreamConverter
import net.zenvatra.novaplus.user.model.repository.UserSettingsRepository
import net.zenvatra.novaplus.utils.AwaitingScope
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import kotlin.math.roundToLong
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Work that must outlive a single caller runs in appCoroutineScope: startup syncing, logout
 * cleanup and the start of a video download.
 */
class TheoDownloadsRepository(
    private val apiDescription: NovaApi,
    private val downloadsConverter: TheoDownloadedContentConverter,
    private val theoDownloadDao: TheoDownloadDao,
    private val downloadsReferencesDao: DownloadReferenceDao,
    private val videoDownloader: VideoDownloader,
    private val playerStreamConverter: PlayerStreamConverter,
    private val userSettingsRepository: UserSettingsRepository,
    private val appCoroutineScope: AwaitingScope
) : DownloadsRepository {

    /**
     * Two jobs start here. The first replays the downloader's current list once, so progress and
     * state that changed while no observer ran reach the database. The second job keeps listening
     * for later events.
     */
    init {
        appCoroutineScope.launch {
            videoDownloader.getAllDownloads().forEach {
                handleVideoDownloadUpdateEvent(it)
            }
        }

        videoDownloader.observeDownloads()
            .onEach { handleVideoDownloadUpdateEvent(it) }
            .launchIn(appCoroutineScope)
    }

    override suspend fun getDownloadIfPlayable(contentId: String, profileId: String?): Download? {
        // Reads only the current emission of the observed flow rather than waiting for changes, so
        // callers get a snapshot of the stored row.
        val download = observeDownload(contentId, profileId).first()

        return download?.takeIf { it.state == DownloadState.Downloaded }
    }

    /**
     * Order matters here: the reference check runs before the try block, so an
     * AlreadyDownloadedException thrown by that check never reaches the catch, and the existing
     * download is not deleted. Every later failure is caught, and the placeholder rows and
     * references are rolled back.
     */
    override suspend fun downloadContent(
        content: Content,
        currentProfileId: String?,
        parentContent: Content?,
        parentalPin: String?,
        claimedBirthDate: LocalDate?
    ): PlayerStream {
        insertInitialDownloadedReferenceToAvoidDelay(
            content, parentContent, currentProfileId
        )

        try {
            insertInitialDownloadedContentToAvoidDelay(
                content, parentContent, currentProfileId
            )

            // The claimed birth date is sent as midnight UTC in ISO offset form. For example,
            // 2000-05-01 becomes "2000-05-01T00:00:00Z".
            val birthDate = claimedBirthDate?.let { birthDate ->
                ZonedDateTime.of(
                    LocalDateTime.of(birthDate, LocalTime.MIDNIGHT),
                    ZoneOffset.UTC
                ).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            }

            val playerStream = playerStreamConverter.convert(
                apiDescription.downloadContent(
                    contentId = content.id,
                    parentalPin = parentalPin,
                    birthDate = birthDate
                )
            )

            val userTracking = playerStream.userTrackTracking()
            // The ads flag is true whenever the stream carries any ads object. The length is read
            // as a number of seconds.
            val additionalData = AdditionalData(
                playerStream.productPlacement,
                userTracking,
                playerStream.ads != null,
                playerStream.length?.toDuration(DurationUnit.SECONDS)
            )
            // The end time is an amount added to the current time. An amount of 48 hours, for
            // example, gives an expiry 48 hours from now. With no downloadInfo or no endTime,
            // expiresAt stays null.
            val expiresAt =
                playerStream.downloadInfo?.endTime?.addTo(ZonedDateTime.now()) as ZonedDateTime?

            val downloadedContent = downloadsConverter.contentToDbDownloadedContent(
                content = playerStream.content,
                expiresAt = expiresAt,
                additionalData = additionalData,
                licenseUrl = playerStream.drm?.licenseUrl,
                parentContentId = parentContent?.id
            )

            saveInitialStream(playerStream, downloadedContent, expiresAt)

            return playerStream
        } catch (e: Exception) {
            // Removes the placeholder row, the references and any started file for this profile
            // before passing the error on.
            deleteDownload(content.id, currentProfileId)
            throw e
        }
    }

    override fun onLogin() {
    }

    override suspend fun updateWatchedTime(
        contentId: String,
        watchedTime: Duration,
        currentProfileId: String?
    ) {
        // Stored as whole seconds, so fractions are dropped: 90.7 seconds is saved as 90.
        downloadsReferencesDao.updateWatchedTime(
            currentProfileId,
            contentId,
            watchedTime.inWholeSeconds.toInt()
        )
    }

    override fun observeDownload(contentId: String, profileId: String?): Flow<Download?> {
        // Combining with the profile's references makes the flow emit again whenever those
        // references change. Each emitted value still depends only on the content row, and a
        // missing row maps to null.
        return combine(
            theoDownloadDao.observeByContentId(contentId),
            downloadsReferencesDao.observeReferences(profileId)
        ) { downloadedContent, downloadReferences ->
            downloadedContent
        }.map {
            it?.toDownloadWithChildrenCount()
        }
    }

    override suspend fun getParentDownloadOf(contentId: String): Download? =
        theoDownloadDao.findParentByContentId(contentId)?.toDownloadWithChildrenCount()

    override suspend fun deleteVideoFile(contentId: String) {
        videoDownloader.delete(contentId)
    }

    /**
     * A null from the DAO gives null here. Any stored value is read back as seconds.
     */
    override suspend fun getWatchedTime(contentId: String, currentProfileId: String?): Duration? =
        downloadsReferencesDao.getWatchedTime(
            currentProfileId,
            contentId
        )?.toDuration(DurationUnit.SECONDS)

    override suspend fun clearDownloadReferences(profileId: String?) {
        downloadsReferencesDao.assignOrphanedReferences(profileId)
    }

    override suspend fun updateExpirationIfFirstPlayed(contentId: String) {
        // Returns without doing anything when no row exists for the content.
        val download = theoDownloadDao.findByContentId(contentId)?.download ?: return

        // The check treats null like false, so the expiry is recalculated only once, on the first
        // play.
        if (download.isFirstPlayed != true) {
            // The new expiry is now plus expiryRule, and it is used only if it comes earlier than
            // the current expiry. A missing current expiry counts as Instant.MAX. For example,
            // with 30 days left and a 48-hour rule, the expiry becomes now plus 48 hours. With no
            // rule, the old expiry is kept.
            theoDownloadDao.updateDownload(
                download.copy(
                    expiryDate = (download.expiryRule?.addTo(org.threeten.bp.Instant.now()) as org.threeten.bp.Instant?)
                        ?.takeIf { it.isBefore(download.expiryDate ?: org.threeten.bp.Instant.MAX) }
                        ?: download.expiryDate,
                    isFirstPlayed = true
                )
            )
        }
    }

    /**
     * Clears every stored row and then every video file, without regard to profiles or references.
     */
    private suspend fun deleteAllDownloads() {
        theoDownloadDao.deleteAll()
        videoDownloader.deleteAll()
    }

    override fun onLogout() {
        // Started in the app scope, so logout returns at once and the cleanup is not tied to the
        // caller's lifetime.
        appCoroutineScope.launch { deleteAllDownloads() }
    }

    /**
     * For each child, only this profile's reference is removed. The child's video file is deleted
     * when no references are left for it.
     */
    private suspend fun deleteChildDownloads(contentId: String, currentProfileId: String?) {
        val children = theoDownloadDao.findChildren(contentId)

        for (download in children) {
            downloadsReferencesDao.deleteReference(currentProfileId, download.id)

            if (downloadsReferencesDao.countReferences(download.id, currentProfileId) == 0) {
                videoDownloader.delete(download.id)
            }
        }
    }

    /**
     * After dropping the reference, the parent's reference is also dropped once this profile has
     * no other referenced child. For a series with episodes A and B, deleting A keeps the series;
     * deleting B afterwards removes the series reference too.
     */
    private suspend fun deleteDownloadReferences(contentId: String, currentProfileId: String?) {
        downloadsReferencesDao.deleteReference(currentProfileId, contentId)

        val parentContent = theoDownloadDao.findParentByContentId(contentId)?.content ?: return
        val hasOtherDownloadedChildren =
            getChildrenDownloadsIdsForProfile(parentContent.id, currentProfileId).isNotEmpty()

        if (!hasOtherDownloadedChildren) {
            downloadsReferencesDao.deleteReference(currentProfileId, parentContent.id)
        }
    }

    private fun Flow<List<DownloadedContent>>.observeProfileDownloads(
        profileId: String?
    ): Flow<List<DownloadedContent>> {
        // Keeps only rows whose content id appears among the profile's references (filterNot
        // combined with none acts as a plain "any match" filter). The result is recomputed
        // whenever either the rows or the references emit.
        return combine(
            this,
            downloadsReferencesDao.observeReferences(profileId)
        ) { downloads, downloadReferences ->
            downloads.filterNot { download ->
                downloadReferences.none { downloadReference ->
                    downloadReference.contentId == download.content?.id
                }
            }
        }
    }

    private suspend fun getChildrenDownloadsIdsForProfile(
        contentId: String,
        userProfileId: String?
    ): Set<String> {
        // Returns the children of the given content that this profile still references, found as
        // the intersection of both id sets.
        val childrenIds =
            theoDownloadDao.findChildren(contentId).map { it.id }.toSet()
        val downloadReferences =
            downloadsReferencesDao.findReferences(userProfileId).map { it.contentId }.toSet()

        return downloadReferences.intersect(childrenIds)
    }

    private fun getDownloadReferences(profileId: String?): Flow<List<DownloadReference>> {
        return downloadsReferencesDao.observeReferences(profileId)
    }

    private suspend fun insertDownloadReference(
        profileId: String?,
        contentId: String,
        parentContentId: String?
    ) {
        // The parent, when given, gets a reference for the same profile, so a series stays visible
        // as long as its episode is.
        downloadsReferencesDao.insertReference(DownloadReference(contentId, profileId))
        parentContentId?.let {
            downloadsReferencesDao.insertReference(DownloadReference(it, profileId))
        }
    }

    /**
     * Stores rows built from the caller's Content objects, with no expiry, and adds references
     * before any network call. Observers therefore see the download at once, and the rows are
     * replaced or rolled back later by downloadContent.
     */
    private suspend fun insertInitialDownloadedContentToAvoidDelay(
        content: Content,
        parentContent: Content?,
        currentProfileId: String?
    ) {
        val downloadedContent =
            downloadsConverter.contentToDbDownloadedContent(
                content = content,
                expiresAt = null,
                parentContentId = parentContent?.id
            )

        val dbParentDownloadedContent = parentContent?.let {
            downloadsConverter.contentToDbDownloadedContent(
                content = it,
                expiresAt = null
            )
        }

        insertDownloadedContent(downloadedContent, dbParentDownloadedContent)
        insertDownloadReference(
            profileId = currentProfileId,
            contentId = content.id,
            parentContentId = dbParentDownloadedContent?.content?.id
        )
    }

    private suspend fun insertInitialDownloadedReferenceToAvoidDelay(
        content: Content,
        parentContent: Content?,
        currentProfileId: String?
    ) {
        // The parent row is built before the check below but used only when the content is already
        // referenced.
        val dbParentDownloadedContent = parentContent?.let {
            downloadsConverter.contentToDbDownloadedContent(
                content = it,
                expiresAt = null
            )
        }

        // When countReferences returns 0, takeIf gives null and the function returns, so
        // downloadContent goes on. Any positive count falls through to adding the reference and
        // throwing.
        downloadsReferencesDao.countReferences(content.id, currentProfileId).takeIf {
            it > 0
        } ?: return

        insertDownloadReference(
            profileId = currentProfileId,
            contentId = content.id,
            parentContentId = dbParentDownloadedContent?.content?.id
        )

        // The content is already stored, so only the reference is added and the new download is aborted
        throw AlreadyDownloadedException()
    }

    /**
     * Inserts the final row with no parent, then hands the stream and its expiry to the
     * downloader.
     */
    private suspend fun saveInitialStream(
        playerStream: PlayerStream,
        downloadedContent: DownloadedContent,
        expiresAt: ZonedDateTime?
    ) {
        // The caller still waits for the block to finish, but the block runs with the dispatcher
        // and Job of appCoroutineScope rather than the caller's own.
        withContext(appCoroutineScope.coroutineContext) {
            theoDownloadDao.insertDownloadedContent(downloadedContent, null)
            videoDownloader.download(playerStream, expiresAt)
        }
    }

    /**
     * Counts every stored row across all profiles, including placeholders still downloading. The
     * profileId argument is not part of the query.
     */
    override suspend fun isAnythingDownloaded(profileId: String?): Boolean =
        theoDownloadDao.countAll() > 0

    /**
     * Makes one extra DAO query per row to get the child count used by the domain model.
     */
    private suspend fun DownloadedContent.toDownloadWithChildrenCount(): Download =
        downloadsConverter.dbDownloadedContentToDomain(
            downloadedContent = this,
            childrenCount = theoDownloadDao.countChildren(content.id)
        )

    /**
     * Only root rows referenced by the given profile are emitted, each converted together with its
     * child count.
     */
    override fun observeAllDownloads(currentProfileId: String?): Flow<List<Download>> =
        theoDownloadDao.observeRoots().observeProfileDownloads(
            profileId = currentProfileId
        ).map { downloads ->
            downloads.map { it.toDownloadWithChildrenCount() }
        }

    /**
     * Delegates to the DAO's leaf-content query.
     */
    override suspend fun getDownloadIds(): List<String>? = theoDownloadDao.findLeafContentIds()

    /**
     * Applies the same profile filtering as observeAllDownloads, but to the children of one
     * parent.
     */
    override fun getChildDownloads(parentId: String, currentProfileId: String?): Flow<List<Download>> =
        theoDownloadDao.observeChildren(parentId).observeProfileDownloads(
            profileId = currentProfileId
        ).map { downloads ->
            downloads.map { it.toDownloadWithChildrenCount() }
        }

    override suspend fun resetExpirationDate(contentId: String) {
        // Setting the expiry to the epoch places it in the past, so any comparison with the
        // current time treats the download as expired.
        theoDownloadDao.updateExpiration(contentId, org.threeten.bp.Instant.EPOCH)
    }

    override suspend fun onProfileChanged(contentId: String) {
    }

    /**
     * True only when the row's content id is referenced by this profile and its state is
     * Downloaded or Downloading. When there is no row, the state is null and the result is false.
     */
    override suspend fun isDownloadedOrInProgress(contentId: String, profileId: String?): Boolean {
        val download = observeDownload(contentId, profileId).first()
        val downloadState = download?.state
        val downloadReferences =
            downloadsReferencesDao.findReferences(profileId).map { it.contentId }

        return download?.content?.id in downloadReferences && (downloadState == DownloadState.Downloaded || downloadState is DownloadState.Downloading)
    }

    /**
     * Child cleanup and reference removal must come before the count check, because that check
     * decides whether the row and the file are deleted.
     */
    override suspend fun deleteDownload(contentId: String, currentProfileId: String?) {
        deleteChildDownloads(contentId, currentProfileId)
        deleteDownloadReferences(contentId, currentProfileId)

        if (downloadsReferencesDao.countReferences(contentId, currentProfileId) == 0) {
            theoDownloadDao.deleteDownloadedContent(contentId)
            videoDownloader.delete(contentId)
        }
    }

    private suspend fun insertDownloadedContent(
        downloadedContent: DownloadedContent,
        parentDownloadedContent: DownloadedContent?
    ) {
        theoDownloadDao.insertDownloadedContent(downloadedContent, parentDownloadedContent)
        // The parent row is marked as downloaded at once. A child's state is later driven by
        // handleVideoDownloadUpdateEvent.
        parentDownloadedContent?.content?.id?.let { theoDownloadDao.markAsDownloaded(it) }
    }

    /**
     * Dividing by a Float gives a fractional value, which is then rounded to the nearest whole
     * number. For example, 5,767,168 bytes is 5.5 MB and becomes 6.
     */
    private fun Long.bytesToMegabytes(): Long {
        return (this / BYTES_IN_MEGABYTE).roundToLong()
    }

    override suspend fun getUsedSpace(): Long {
        return videoDownloader.getUsedSpace().bytesToMegabytes()
    }

    /**
     * Progress is written for every event. Only done, error and evicted statuses also change the
     * row's state, and an eviction expires the download by resetting its date.
     */
    private suspend fun handleVideoDownloadUpdateEvent(videoDownload: DownloadItem) {
        theoDownloadDao.updateProgress(
            contentId = videoDownload.id,
            progress = videoDownload.progress
        )
        when (videoDownload.status) {
            DownloadStatus.DoneStatus -> theoDownloadDao.markAsDownloaded(videoDownload.id)
            DownloadStatus.ErrorStatus -> theoDownloadDao.markAsError(videoDownload.id)
            DownloadStatus.EvictedStatus -> resetExpirationDate(videoDownload.id)
            else -> Unit
        }
    }

    companion object {
        /**
         * This is 1024 × 1024. It is a Float so that the division keeps its fraction until
         * rounding.
         */
        private const val BYTES_IN_MEGABYTE = 1048576f
    }
}
