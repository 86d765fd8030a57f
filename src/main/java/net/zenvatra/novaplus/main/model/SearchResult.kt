package net.zenvatra.novaplus.main.model

import net.zenvatra.novaplus.domain.Content

/**
 * What a search for [query] found: phrases to search next and the found contents by group.
 */
data class SearchResult(val query: String, val suggestions: List<String>, val groups: List<SearchGroup>) {
    data class SearchGroup(val id: String, val title: String, val contents: List<Content>)
}
