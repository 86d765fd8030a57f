/*
 * Flattens the day groups of an upcoming-shows response into one list of UpcomingShow, keeping the
 * group order and then the show order within each group.
 */
package net.zenvatra.novaplus.main.model.converter

import net.zenvatra.novaplus.domain.converter.ContentConverter
import net.zenvatra.novaplus.main.model.UpcomingShow
import net.zenvatra.novaplus.networking.model.response.UpcomingShowsResponse
import net.zenvatra.novaplus.streams.model.converter.PlayerStreamConverter

class UpcomingShowsConverterImpl(
    private val contentConverter: ContentConverter,
    private val playerStreamConverter: PlayerStreamConverter
) : UpcomingShowsConverter {

    /**
     * Example: groups holding 2 and 3 shows yield 5 items. A null isLive counts as not live, and a
     * null stream stays null instead of being converted.
     */
    override fun convertUpcomingShows(upcomingShowsResponse: UpcomingShowsResponse) =
        upcomingShowsResponse.groups.flatMap { daysLater ->
            daysLater.shows.map {
                UpcomingShow(
                    it.id, contentConverter.fromApiContent(it.content), it.isLive ?: false,
                    it.stream?.let { playerStreamResponse ->
                        playerStreamConverter.convert(playerStreamResponse)
                    })
            }
        }
}
