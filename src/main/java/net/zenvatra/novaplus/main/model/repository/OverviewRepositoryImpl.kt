/*
 * Backs MainRepository with NovaApi: getOverview fetches the overview for an optional category and
 * converts it through OverviewConverter into ContentModels, and hideContent forwards a content id
 * to removeWatched.
 */
package net.zenvatra.novaplus.main.model.repository

import net.zenvatra.novaplus.main.model.ContentModels
import net.zenvatra.novaplus.main.model.converter.OverviewConverter
import net.zenvatra.novaplus.networking.model.NovaApi

internal class OverviewRepositoryImpl(private val apiDescription: NovaApi,
                                      private val overviewConverter: OverviewConverter) : MainRepository {

    /**
     * categoryId goes to the API as given, null included, with no local default.
     */
    override suspend fun getOverview(categoryId: String?): ContentModels = overviewConverter.convertOverview(apiDescription.getOverview(categoryId))

    override suspend fun hideContent(contentId: String) {
        apiDescription.removeWatched(contentId)
    }

}
