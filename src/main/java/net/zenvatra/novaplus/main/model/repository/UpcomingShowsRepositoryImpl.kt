/*
 * Loads the upcoming shows from the API and maps the response to a list of UpcomingShow items
 * through the converter.
 */
package net.zenvatra.novaplus.main.model.repository

import net.zenvatra.novaplus.main.model.UpcomingShow
import net.zenvatra.novaplus.main.model.converter.UpcomingShowsConverter
import net.zenvatra.novaplus.networking.model.NovaApi

class UpcomingShowsRepositoryImpl internal constructor(
        private val apiDescription: NovaApi,
        private val upcomingShowsConverter: UpcomingShowsConverter
) : SettingsRepository {

    /**
     * Each call makes a fresh request, and no list is kept between calls.
     */
    override suspend fun getItems(): List<UpcomingShow> {
        val responseData = apiDescription.getUpcomingShows()
        return upcomingShowsConverter.convertUpcomingShows(responseData)
    }
}
