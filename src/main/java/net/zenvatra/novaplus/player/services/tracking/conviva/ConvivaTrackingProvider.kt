/*
 * Builds the analytics configuration for a single piece of online content. provide() first
 * suspends to fetch the user. It then combines the shared settings with the media source's URL and
 * live flag, a readable title, a start time and a flat tag map. Apart from the constructor values
 * the provider keeps no state, so each call rebuilds everything from current data.
 */
package net.zenvatra.novaplus.player.services.tracking.conviva

import androidx.annotation.VisibleForTesting
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import libraries.player.domain.OnlinePlayerContent
import libraries.player.domain.sources.specific.media.MediaSource
import libraries.player.domain.tracking.specific.conviva.ConvivaConfig
import libraries.player.domain.tracking.specific.conviva.ConvivaContentConfiguration
import libraries.player.services.provider.SuspendProvider
import net.zenvatra.novaplus.domain.ContentType
import net.zenvatra.novaplus.user.model.User
import net.zenvatra.novaplus.user.model.repository.UserRepository
import net.zenvatra.novaplus.utils.AppVersionName

class ConvivaTrackingProvider internal constructor(
    private val onlinePlayerContent: OnlinePlayerContent,
    private val convivaSettings: ConvivaConfig,
    private val userRepository: UserRepository,
    private val appVersionName: AppVersionName
) : SuspendProvider<ConvivaContentConfiguration> {

    /**
     * Each call fetches the user again, so the viewer id and plan level reflect the repository at
     * call time. Any exception from fetchUser is not caught here and propagates to the caller.
     */
    override suspend fun provide(): ConvivaContentConfiguration {
        val user = userRepository.fetchUser()
        val mediaSource = onlinePlayerContent.mediaSource
        return ConvivaContentConfiguration(
            convivaSettings = convivaSettings,
            videoUrl = mediaSource.sourceUrl,
            contentName = buildTitle(mediaSource),
            isLive = mediaSource.live,
            viewerId = user.id,
            startTime = getStartTime(mediaSource),
            tags = buildTags(onlinePlayerContent, user)
        )
    }

    private fun buildTitle(mediaSource: MediaSource) = with(mediaSource.content) {
        when (contentType) {
            // For id 12, show "Foo", season 2, episode 5 and title "Pilot", this gives "[12] Foo -
            // S2:E5 - Pilot". A missing show, season or episode renders as the text "null" through
            // string templates.
            ContentType.EPISODE -> "[$id] ${parentShow?.name} - S$seasonNumber:E$episodeNumber - $title"
            else -> "[$id] $title"
        }
    }

    private fun buildTags(
        onlinePlayerContent: OnlinePlayerContent,
        user: User
    ): Map<String, String?> {
        val content = onlinePlayerContent.mediaSource.content
        val fixedTracking = mapOf(
            "c3.app.version" to appVersionName.value
        )
        // The map is mutable only so the channel key can be added for live streams. An empty genre
        // list yields an empty genre string rather than null.
        val contentTracking = mutableMapOf(
            "c3.cm.contentType" to getContentType(onlinePlayerContent.mediaSource),
            "c3.cm.brand" to BRAND,
            "c3.cm.categoryType" to content.parentShow?.categoryType,
            "c3.cm.name" to CMS_NAME,
            "c3.cm.id" to content.id,
            "c3.cm.seriesName" to content.parentShow?.name,
            "c3.cm.seasonNumber" to content.seasonNumber?.toString(),
            "c3.cm.showTitle" to content.title,
            "c3.cm.episodeNumber" to content.episodeNumber?.toString(),
            "c3.cm.genreList" to content.genres.joinToString(", ")
        ).apply {
            if (onlinePlayerContent.mediaSource.live) {
                this["c3.cm.channel"] = content.title
            }
        }
        // Values may be null here; null entries stay in the returned map instead of being dropped.
        val customTracking = mapOf(
            "distributionType" to content.distributionType.toString(),
            "userLevel" to user.subscription?.planLevel?.name,
            "mediaId" to onlinePlayerContent.userTrack?.mediaId,
            "protocol" to onlinePlayerContent.mediaSource.videoType?.name
        )

        // With Map plus, a later map's entry wins on a shared key. The keys across these three
        // maps are distinct, so nothing is overridden.
        return fixedTracking + contentTracking + customTracking
    }

    // Live streams have no fixed length and report a negative duration.
    private fun getStartTime(mediaSource: MediaSource) = if (!mediaSource.live) {
        // On-demand content with no known length reports zero.
        mediaSource.streamLength ?: Duration.ZERO
    } else {
        (-1).seconds
    }

    private fun getContentType(mediaSource: MediaSource): String {
        val contentType = mediaSource.content.contentType

        return when {
            // LIVE_CHANNEL with a live source gives Live-Linear, while a non-live channel falls
            // through to VOD. A live episode or movie gives Live. Every other content type is VOD
            // even when the source is live.
            contentType == ContentType.LIVE_CHANNEL && mediaSource.live -> CONTENT_TYPE_LIVE_LINEAR
            contentType == ContentType.EPISODE || contentType == ContentType.MOVIE -> {
                when {
                    mediaSource.live -> CONTENT_TYPE_LIVE
                    else -> CONTENT_TYPE_VOD
                }
            }
            else -> CONTENT_TYPE_VOD
        }
    }

    companion object {
        /**
         * These constants are exposed so tests can compare against the exact tag values sent.
         */
        @VisibleForTesting
        const val CMS_NAME = "CMS"
        @VisibleForTesting
        const val BRAND = "Streamora"
        @VisibleForTesting
        const val CONTENT_TYPE_VOD = "VOD"
        @VisibleForTesting
        const val CONTENT_TYPE_LIVE = "Live"
        @VisibleForTesting
        const val CONTENT_TYPE_LIVE_LINEAR = "Live-Linear"
    }
}
