/*
 * Turns a SearchScreenModel into the search screen's list of Epoxy models: an optional suggestions
 * row first, then one section picked by the kind of results. Clicks are not handled here, and the
 * three callbacks passed in are forwarded into the models. Calling setData on the controller
 * triggers buildModels, which rebuilds the whole list each time.
 */
package net.zenvatra.novaplus.main.screens.search.epoxy

import com.airbnb.epoxy.TypedEpoxyController
import net.zenvatra.novaplus.base.screens.content.GeneratedPlayableContentListModel
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.main.screens.overview.epoxy.common.TitleModel
import net.zenvatra.novaplus.main.screens.overview.epoxy.content.ContentSectionModel
import net.zenvatra.novaplus.main.screens.search.SearchResults
import net.zenvatra.novaplus.main.screens.search.SearchScreenModel
import net.zenvatra.novaplus.main.screens.search.svod.SearchResultModelBase

/**
 * [EpoxyController] for search screen.
 */
class SearchResultsController(
    private val onShowClick: (Content) -> Unit,
    private val onVideoClick: (Content) -> Unit,
    private val onSuggestionClick: (String) -> Unit
) : TypedEpoxyController<SearchScreenModel>() {

    override fun buildModels(data: SearchScreenModel?) {
        if (data == null) {
            return
        }
        if (data.suggestions == null) {
            // without suggestions nothing is built
            return
        }
        val results = data.results
        // An empty but non-null list still lets the results below be built, just without the
        // suggestions row.
        if (data.suggestions.isNotEmpty()) {
            SearchSuggestionsBaseModel().apply {
                id("search_suggestions")
                suggestions = data.suggestions
                onSuggestionClick = this@SearchResultsController.onSuggestionClick
                // Returning the full span count makes the model fill a whole grid row.
                spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            }.addTo(this)
        }
        when (results) {
            is SearchResults.AvodResults -> buildAvodResults(results)
            is SearchResults.SvodResults -> buildSvodResults(results)
            // Empty is compared by equality against the object, so it needs no is check.
            SearchResults.Empty -> buildEmptyResults()
        }
    }

    private fun buildAvodResults(results: SearchResults.AvodResults) {
        val shows = results.link
        // A section appears only if it has at least one item, and a null or empty contents list
        // drops its title too.
        if (shows != null && !shows.contents.isNullOrEmpty()) {
            TitleModel().id("search_shows_title").setText(shows.title).addTo(this)

            ContentSectionModel().apply {
                id("search_shows")
                items = shows.contents
                onClick = onShowClick
                onPlayClick = onVideoClick
            }.addTo(this)
        }

        val videos = results.translation
        if (videos != null && !videos.contents.isNullOrEmpty()) {
            TitleModel().id("search_videos_title").setText(videos.title).addTo(this)

            // Each video gets its own list model wrapping a one-item list, keyed by the content
            // id, so duplicate ids among videos would collide.
            videos.contents.forEach {
                GeneratedPlayableContentListModel().apply {
                    id("search_video_${it.id}")
                    contentList(listOf(it))
                    onPlayClick(onVideoClick)
                }.addTo(this)
            }
        }
    }

    private fun buildSvodResults(results: SearchResults.SvodResults) {
        // A null link or null contents builds nothing, which leaves the screen with only the
        // suggestions.
        results.link?.contents?.forEach {
            SearchResultModelBase().apply {
                id(it.id)
                content = it
                onItemClickListener = onShowClick
            }.addTo(this)
        }
    }

    private fun buildEmptyResults() {
        EmptySearchBaseModel().apply {
            id("search_empty")
            emptyTextResId = R.string.search_nothing_found
            spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
        }.addTo(this)
    }
}
