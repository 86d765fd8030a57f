/*
 * Keeps the search screen's state in a StateLiveData that starts as a successful empty
 * SearchScreenModel and is refreshed by repository searches, while player calls are delegated to
 * the injected PlayerDelegate bound to viewModelScope. search ignores a repeated query, cancels
 * the running search and sets the state empty before publishing the new result; saveRecentSearch
 * only logs failures.
 */
package net.zenvatra.novaplus.main.screens.search

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.zenvatra.novaplus.base.screens.viewmodel.BaseViewModel2
import net.zenvatra.novaplus.domain.state.ResourceState
import net.zenvatra.novaplus.domain.state.StateLiveData
import net.zenvatra.novaplus.main.model.repository.SubscriptionRepository
import net.zenvatra.novaplus.networking.model.request.SaveRecentSearchRequest
import net.zenvatra.novaplus.playerdelegate.PlayerDelegate
import timber.log.Timber

internal class SearchViewModel(private val searchRepository: SubscriptionRepository,
                               private val openPlayerController: PlayerDelegate) : BaseViewModel2(), PlayerDelegate by openPlayerController {

    val screenStateStream = StateLiveData(ResourceState.Success(SearchScreenModel()))

    private var searchJob: Job? = null
    private var currentQuery: String? = null

    init {
        openPlayerController.bindScope(viewModelScope)
        // currentQuery starts null, so this empty query is never skipped and loads the initial
        // results.
        search("")
    }

    fun saveRecentSearch(usedSearchPhrase: String, id: String) {
        viewModelScope.launch {
            try {
                val request = SaveRecentSearchRequest(usedSearchPhrase, id)
                searchRepository.saveRecentSearch(request)
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }
    }

    fun search(query: String) {
        if (query == currentQuery) return

        currentQuery = query
        // Cancelling the previous job keeps an older, slower search from publishing over the newer
        // query's result.
        searchJob?.cancel()
        searchJob = launch {
            screenStateStream.setEmpty()

            val searchResult = searchRepository.search(query)

            screenStateStream.setSuccess(SearchScreenModel.fromSearchResult(searchResult))
        }
    }
}
