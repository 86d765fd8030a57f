/*
 * Converts between the domain Content and the downloads database rows. Saving builds three rows: a
 * download row that starts in progress at 0, a content row whose lists are joined with commas, and
 * optional additional data. Reading splits the lists back and maps stored enum names to domain
 * values, with UNKNOWN for a name it does not know.
 */
package net.zenvatra.novaplus.downloads.theo.converter

import net.zenvatra.novaplus.database.model.AgeRating2
import net.zenvatra.novaplus.database.model.ContentEntity
import net.zenvatra.novaplus.database.model.DownloadAdditionalData
import net.zenvatra.novaplus.database.model.DownloadEntity
import net.zenvatra.novaplus.database.model.DownloadedContent
import net.zenvatra.novaplus.database.model.ProductPlacement2
import net.zenvatra.novaplus.database.model.UserTrackTracking2
import net.zenvatra.novaplus.domain.AdditionalData
import net.zenvatra.novaplus.domain.AgeRating
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.ContentType
import net.zenvatra.novaplus.domain.Descriptor
import net.zenvatra.novaplus.domain.DistributionMethod
import net.zenvatra.novaplus.domain.Download
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime

/**
 * Turns a content to download into its database rows, and the rows back into a download.
 */
class TheoDownloadedContentConverter {

    /**
     * offlinePlaybackDuration is the time from now until expiresAt, e.g. 48 hours when the expiry
     * is two days ahead, and both stay null without an expiry. seasonTitle holds the season number
     * as text, e.g. 2 gives "2", and the additional data row is null when no additional data is
     * passed.
     */
    fun contentToDbDownloadedContent(
        content: Content,
        expiresAt: ZonedDateTime?,
        additionalData: AdditionalData? = null,
        licenseUrl: String? = null,
        parentContentId: String? = null,
    ): DownloadedContent = DownloadedContent(
        DownloadEntity(
            contentId = content.id,
            state = DownloadEntity.State.IN_PROGRESS,
            expiresAt = expiresAt?.toInstant(),
            offlinePlaybackDuration = expiresAt?.let { Duration.between(ZonedDateTime.now(), it) },
            progress = 0,
            parentId = parentContentId,
            played = false,
        ),
        ContentEntity(
            id = content.id,
            ageRating = content.ageRating?.let { AgeRating2(it.name, it.code) },
            type = content.type.name,
            title = content.title,
            image = content.image,
            releaseDateLabel = content.releaseDateLabel,
            descriptors = content.descriptors.joinToString(SEPARATOR) { it.value },
            distributionMethod = content.distributionMethod.name,
            genres = content.genres.joinToString(SEPARATOR),
            geoRestrictionType = content.geoRestriction?.rule?.name,
            geoRestrictionCountries = content.geoRestriction?.countries?.joinToString(SEPARATOR),
            parentShowTitle = content.parentShowTitle ?: content.parentShow?.title,
            seasonTitle = content.seasonNumber?.toString(),
            plainShowTitle = content.parentShow?.title,
        ),
        additionalData?.let { data ->
            DownloadAdditionalData(
                contentId = content.id,
                productPlacement = data.productPlacement?.let {
                    // Copies the placement timings by position in ProductPlacement2's constructor
                    // order; reordering either side swaps values of the same type without any
                    // compile error.
                    ProductPlacement2(it.startShowDelay, it.midrollShowDelay, it.endShowOffset, it.displayTime, it.minShowInterval, it.location)
                },
                userTrackTracking = data.userTrackTracking?.let {
                    // Flattens the tracking extras into the row; when extra is null, all four of
                    // those fields stay null.
                    UserTrackTracking2(it.product, it.productId, it.mediaId, it.extra?.partner, it.extra?.streamingInAdvance, it.extra?.isTvod, it.extra?.isTrial)
                },
                isLive = false,
                streamLength = data.duration?.inWholeMilliseconds?.let(Duration::ofMillis),
            )
        },
    )

    /**
     * Rebuilds a Download from its rows plus a children count the caller supplies. Stored type and
     * distribution names that match no enum constant become UNKNOWN, and blank pieces are dropped
     * after splitting, e.g. "drama,,comedy" gives two genres.
     */
    fun dbDownloadedContentToDomain(downloadedContent: DownloadedContent, childrenCount: Int): Download {
        val download = downloadedContent.download
        val entity = downloadedContent.content
        val content = Content(
            id = entity.id,
            type = enumValues<ContentType>().firstOrNull { it.name == entity.type } ?: ContentType.UNKNOWN,
            title = entity.title,
            image = entity.image,
            releaseDateLabel = entity.releaseDateLabel,
            distributionMethod = enumValues<DistributionMethod>().firstOrNull { it.name == entity.distributionMethod } ?: DistributionMethod.UNKNOWN,
            genres = entity.genres.split(SEPARATOR).filter { it.isNotEmpty() },
            descriptors = entity.descriptors.orEmpty().split(SEPARATOR).filter { it.isNotEmpty() }.map(::Descriptor),
            parentShowId = download.parentId,
            parentShowTitle = entity.parentShowTitle,
            ageRating = entity.ageRating?.let { AgeRating(it.icon.orEmpty(), it.label.orEmpty()) },
        )
        // ERROR is shown as Idle, and an in-progress row counts as Downloading only once its
        // progress is above 0, e.g. 0 gives Pending and 35 gives Downloading(35).
        val state = when (download.state) {
            DownloadEntity.State.DOWNLOADED -> Download.DownloadState.Downloaded
            DownloadEntity.State.ERROR -> Download.DownloadState.Idle
            DownloadEntity.State.IN_PROGRESS ->
                if (download.progress > 0) Download.DownloadState.Downloading(download.progress) else Download.DownloadState.Pending
        }
        // The stored expiry Instant is passed through as it is.
        return Download(content, state, childrenCount, download.expiresAt)
    }

    private companion object {
        /**
         * Joins and splits every list field, so a value that itself contains a comma comes back as
         * two values.
         */
        const val SEPARATOR = ","
    }
}
