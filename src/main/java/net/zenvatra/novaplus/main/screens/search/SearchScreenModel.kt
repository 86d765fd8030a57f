package net.zenvatra.novaplus.main.screens.search

import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.main.model.SearchResult

/**
 * What the search screen shows: the phrases to search next (the recent searches while the query
 * is empty) and the results, in the layout that they call for. Nothing is shown before the first
 * answer.
 */
data class SearchScreenModel(val suggestions: List<String>? = null, val results: SearchResults = SearchResults.Empty) {

    companion object {
        /**
         * Shows with videos are listed as a carousel of shows over the playable videos; shows
         * alone as a grid of posters. An empty query lists no results.
         */
        fun fromSearchResult(result: SearchResult): SearchScreenModel {
            val shows = result.groups.firstOrNull { it.id == SHOWS }?.toSection()
            val videos = result.groups.firstOrNull { it.id == VIDEOS }?.toSection()
            val results = when {
                result.query.isBlank() -> SearchResults.SvodResults(null)
                videos != null -> SearchResults.AvodResults(shows, videos)
                shows != null -> SearchResults.SvodResults(shows)
                else -> SearchResults.Empty
            }
            return SearchScreenModel(result.suggestions, results)
        }

        private fun SearchResult.SearchGroup.toSection() = SearchResults.Section(title, contents)

        private const val SHOWS = "shows"
        private const val VIDEOS = "videos"
    }
}

/**
 * The found contents: shows ([AvodResults.link]) with videos ([AvodResults.translation]), shows
 * alone in a grid, or nothing found.
 */
sealed class SearchResults {
    data class Section(val title: String, val contents: List<Content>?)

    data class AvodResults(val link: Section?, val translation: Section?) : SearchResults()

    data class SvodResults(val link: Section?) : SearchResults()

    object Empty : SearchResults()
}
