/*
 * Adds and removes favorites by content id, refreshes them, and streams them as
 * FavoriteCategories.
 */
package net.zenvatra.novaplus.domain.repository

import kotlinx.coroutines.flow.Flow
import net.zenvatra.novaplus.domain.FavoriteCategories

interface FavoritesRepository {
    suspend fun removeFavorite(contentId: String)

    suspend fun addFavorite(contentId: String)

    suspend fun fetchFavorites()

    fun observeFavorites(): Flow<FavoriteCategories>
}
