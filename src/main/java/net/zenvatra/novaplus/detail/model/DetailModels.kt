package net.zenvatra.novaplus.detail.model

import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.DownloadInfo
import net.zenvatra.novaplus.domain.EpisodeInfo
import org.threeten.bp.LocalDateTime

/**
 * A movie's detail: what its header, tabs and pages show. A movie without a play button can't be
 * played by this user (it needs a subscription).
 */
data class MovieDetail(
    val content: Content,
    val playButton: PlayButton?,
    val trailerButton: TrailerButton?,
    val productionInfo: ProductionInfo?,
    val subPages: List<SubPage>,
    val announcements: Announcements?,
    val downloadInfo: DownloadInfo?,
    val trailers: List<Content>,
    val alike: List<Content>,
    val subShows: List<Content>,
    val availableUntil: LocalDateTime?,
) {
    val stream get() = content.stream

    fun isLocked() = playButton == null
}

/**
 * A show's detail with the episodes of one season ([seasons] marks it selected).
 */
data class ShowDetail(
    val content: Content,
    val trailerButton: TrailerButton?,
    val productionInfo: ProductionInfo?,
    val subPages: List<SubPage>,
    val announcements: Announcements?,
    val seasons: List<EpisodeInfo>,
    val episodeGroups: List<EpisodeGroup>,
    val trailers: List<Content>,
    val alikeContents: List<Content>,
)

data class EpisodeGroup(val id: String, val contents: List<Content>)

data class Announcements(val text: String)

/** Plays the content; [startTime] is where it goes on from, in seconds. */
data class PlayButton(val id: String, val title: String, val url: String?, val startTime: Int?, val endTime: Int?, val isLive: Boolean)

data class TrailerButton(val id: String, val url: String?)

data class ProductionInfo(
    val genres: List<String>,
    val directors: List<String>,
    val writers: List<String>,
    val actors: List<String>,
    val originCountries: List<String> = emptyList(),
)

data class SubPage(val id: String, val title: String, val type: SubPageType?, val isDefault: Boolean)

enum class SubPageType { SUBSHOWS, EPISODES, INFO, ALIKE, TRAILER }
