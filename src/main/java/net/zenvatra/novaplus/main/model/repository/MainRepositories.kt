package net.zenvatra.novaplus.main.model.repository

import net.zenvatra.novaplus.main.model.ContentModels
import net.zenvatra.novaplus.main.model.SearchResult
import net.zenvatra.novaplus.main.model.UpcomingShow
import net.zenvatra.novaplus.networking.model.request.SaveRecentSearchRequest

/**
 * The overview of a category (all of them without one), and the continue-watching row's removal.
 */
interface MainRepository {
    suspend fun getOverview(categoryId: String?): ContentModels
    suspend fun hideContent(contentId: String)
}

/**
 * The titles the user rented.
 */
interface ChannelRepository2 {
    suspend fun getRented(): List<ContentModels.OverviewSection.RentedItem>
}

/**
 * The shows coming soon.
 */
interface SettingsRepository {
    suspend fun getItems(): List<UpcomingShow>
}

/**
 * The search and the recent searches it keeps.
 */
interface SubscriptionRepository {
    suspend fun search(query: String): SearchResult
    suspend fun saveRecentSearch(request: SaveRecentSearchRequest)
}
