/*
 * Runs a search query through the API and turns the raw response into a SearchResult; it also
 * passes recent-search saves straight to the API.
 */
package net.zenvatra.novaplus.main.model.repository

import net.zenvatra.novaplus.main.model.SearchResult
import net.zenvatra.novaplus.main.model.converter.SearchConverter
import net.zenvatra.novaplus.networking.model.NovaApi
import net.zenvatra.novaplus.networking.model.request.SaveRecentSearchRequest

class SearchRepositoryImpl internal constructor(
        private val apiDescription: NovaApi,
        private val searchResponseConverter: SearchConverter
) : SubscriptionRepository {

    /**
     * The converter gets both the response data and the original query. Nothing is cached, so each
     * call makes a new API request.
     */
    override suspend fun search(query: String): SearchResult {
        val responseData = apiDescription.searchS(query)
        return searchResponseConverter.convertSearch(responseData, query)
    }

    override suspend fun saveRecentSearch(request: SaveRecentSearchRequest) {
        apiDescription.saveRecentSearchV1(request)
    }

}
