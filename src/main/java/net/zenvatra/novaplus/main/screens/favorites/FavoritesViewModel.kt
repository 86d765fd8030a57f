/*
 * Keeps the user's favourites from the repository's stream and serves them as tab names and the
 * chosen tab's contents. Each emission replaces the stored categories, updates the tab state and
 * applies the selected index again, so selectTab always works on the latest data.
 */
package net.zenvatra.novaplus.main.screens.favorites

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.zenvatra.novaplus.base.screens.viewmodel.BaseViewModel2
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.FavoriteCategories
import net.zenvatra.novaplus.domain.repository.FavoritesRepository
import net.zenvatra.novaplus.domain.state.StateLiveData

/**
 * The user's favourites: [categories] names the tabs (Empty when nothing is in any of them), and
 * [contents] holds the chosen tab's contents.
 */
class FavoritesViewModel(private val favoritesRepository: FavoritesRepository) : BaseViewModel2() {

    val categories = StateLiveData<List<String>>()
    val contents = MutableLiveData<List<Content>>(emptyList())

    private var favorites: FavoriteCategories? = null
    private var selectedTab = 0

    init {
        viewModelScope.launch { favoritesRepository.observeFavorites().collect(::show) }
        categories.setLoading()
        launch { favoritesRepository.fetchFavorites() }
    }

    fun selectTab(index: Int) {
        selectedTab = index
        // An index outside the lists, or no data yet, gives an empty list.
        contents.value = favorites?.contentLists?.getOrNull(index).orEmpty()
    }

    private fun show(favorites: FavoriteCategories) {
        this.favorites = favorites
        if (favorites.contentLists.all { it.isEmpty() }) categories.setEmpty() else categories.setSuccess(favorites.categoryNames)
        // Keeps the index in range: selected 3 with two names gives 1; with no names lastIndex is
        // -1, which is raised to 0.
        selectTab(selectedTab.coerceAtMost(favorites.categoryNames.lastIndex.coerceAtLeast(0)))
    }
}
