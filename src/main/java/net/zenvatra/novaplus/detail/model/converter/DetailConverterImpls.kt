/*
 * Turns the backend's movie and show detail responses into the models the detail screens bind.
 * Each converter hands pieces to smaller converters: the main content and every list of related
 * contents go through ContentConverter, and buttons, production info, sub pages and announcements
 * go through their own converters. Optional objects stay null when the response lacks them, and
 * missing lists become empty lists.
 */
package net.zenvatra.novaplus.detail.model.converter

import net.zenvatra.novaplus.detail.model.EpisodeGroup
import net.zenvatra.novaplus.detail.model.MovieDetail
import net.zenvatra.novaplus.detail.model.ShowDetail
import net.zenvatra.novaplus.domain.converter.ContentConverter
import net.zenvatra.novaplus.domain.converter.DownloadInfoConverter
import net.zenvatra.novaplus.domain.converter.SeasonConverter
import net.zenvatra.novaplus.networking.model.response.MovieDetailResponse
import net.zenvatra.novaplus.networking.model.response.ShowDetailResponse
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

internal class MovieDetailConverterImpl(
    private val contentConverter: ContentConverter,
    private val buttonConverter: ButtonConverter,
    private val productionInfoConverter: ProductionInfoConverter,
    private val subPageConverter: SubPageConverter,
    private val announcementsConverter: AnnouncementsConverter,
    private val downloadInfoConverter: DownloadInfoConverter,
) : MovieDetailConverter {

    /**
     * Announcements are not wrapped in ?.let. The converter gets the content id and the raw value
     * even when the response has no announcements.
     */
    override fun toMovieDetail(movieDetailResponse: MovieDetailResponse) = with(movieDetailResponse) {
        // availableUntil moves into the device's zone and drops its offset. An instant at 22:00
        // UTC reads as 00:00 of the next day on a device two hours ahead.
        MovieDetail(
            content = contentConverter.fromApiContent(content),
            playButton = playButton?.let(buttonConverter::toPlayButton),
            trailerButton = trailerButton?.let(buttonConverter::toTrailerButton),
            productionInfo = productionInfo?.let(productionInfoConverter::toProductionInfo),
            subPages = subPages.orEmpty().map(subPageConverter::toSubPage),
            announcements = announcementsConverter.toAnnouncements(content.id, announcements),
            downloadInfo = downloadInfo?.let(downloadInfoConverter::convert),
            trailers = trailers.orEmpty().map(contentConverter::fromApiContent),
            alike = alike.orEmpty().map(contentConverter::fromApiContent),
            subShows = subShows.orEmpty().map(contentConverter::fromApiContent),
            availableUntil = availableUntil?.let { LocalDateTime.ofInstant(it.toInstant(), ZoneId.systemDefault()) },
        )
    }
}

/**
 * The episodes of the selected season make one group, named by the season.
 */
internal class ShowDetailConverterImpl(
    private val contentConverter: ContentConverter,
    private val buttonConverter: ButtonConverter,
    private val productionInfoConverter: ProductionInfoConverter,
    private val subPageConverter: SubPageConverter,
    private val announcementsConverter: AnnouncementsConverter,
    private val seasonConverter: SeasonConverter,
) : ShowDetailConverter {

    /**
     * The detail holds a single episode group: the episodes of the response, labelled with the
     * selected season.
     */
    override fun toShowDetail(showDetailResponse: ShowDetailResponse) = with(showDetailResponse) {
        // Seasons are converted first because the episode group below needs the selected season's
        // id.
        val seasons = seasons.orEmpty().map(seasonConverter::convert)
        // The group id is the first selected season's id, or the show's own id when no season is
        // selected or there are none. With seasons s1 and s2 and s2 selected, the id is s2 and the
        // group holds every episode in the response.
        ShowDetail(
            content = contentConverter.fromApiContent(content),
            trailerButton = trailerButton?.let(buttonConverter::toTrailerButton),
            productionInfo = productionInfo?.let(productionInfoConverter::toProductionInfo),
            subPages = subPages.orEmpty().map(subPageConverter::toSubPage),
            announcements = announcementsConverter.toAnnouncements(content.id, announcements),
            seasons = seasons,
            episodeGroups = listOf(EpisodeGroup(seasons.firstOrNull { it.selected }?.id ?: content.id, episodes.orEmpty().map(contentConverter::fromApiContent))),
            trailers = trailers.orEmpty().map(contentConverter::fromApiContent),
            alikeContents = alike.orEmpty().map(contentConverter::fromApiContent),
        )
    }
}
