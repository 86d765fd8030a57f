/*
 * Keeps a shared stream of favorite categories in step with the server: adding or removing a
 * favorite calls the API, then refetches the full list, converts it and emits it. Fetches run on
 * the IO dispatcher, and each new fetch cancels one still in progress before starting. Collectors
 * get the stream from observeFavorites or getFavoritesDataFlow, both read-only views of one flow.
 */
package net.zenvatra.novaplus.domain.repository

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.zenvatra.novaplus.domain.FavoriteCategories
import net.zenvatra.novaplus.domain.converter.FavoriteCategoriesConverter
import net.zenvatra.novaplus.networking.model.NovaApi
import net.zenvatra.novaplus.networking.model.request.AddFavoriteRequest
import net.zenvatra.novaplus.utils.CoroutineDispatchers

class FavoritesRepositoryImpl(
    private val apiDescription: NovaApi,
    private val favoritesConverter: FavoriteCategoriesConverter
) : FavoritesRepository {

    /**
     * With replay = 1, a collector that subscribes after a fetch still receives the most recent
     * categories at once.
     */
    private val favoritesDataChannel = MutableSharedFlow<FavoriteCategories>(replay = 1)

    private var fetchJob: Job? = null

    override suspend fun removeFavorite(contentId: String) {
        apiDescription.removeFavorite(contentId)
        fetchFavorites()
    }

    override suspend fun addFavorite(contentId: String) {
        apiDescription.addFavorite(AddFavoriteRequest(contentId))
        fetchFavorites()
    }

    override suspend fun fetchFavorites() {
        withContext(CoroutineDispatchers.IO) {
            // Cancel any fetch still running so only the latest result is emitted
            fetchJob?.cancel()
            fetchJob = launch {
                val favoriteCategories = favoritesConverter.convert(apiDescription.getFavorites())
                favoritesDataChannel.emit(favoriteCategories)
            }
            // Joining makes callers such as addFavorite resume only after the new list has been
            // emitted or the job was cancelled.
            fetchJob?.join()
        }
    }

    override fun observeFavorites(): Flow<FavoriteCategories> {
        return favoritesDataChannel.asSharedFlow()
    }

    fun getFavoritesDataFlow(): SharedFlow<FavoriteCategories> = favoritesDataChannel.asSharedFlow()

}
