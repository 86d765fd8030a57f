/*
 * Builds a SearchResult for the given query, turning null suggestions or null groups into empty
 * lists and converting each group through toSearchGroup with the injected ContentConverter.
 */
package net.zenvatra.novaplus.main.model.converter

import net.zenvatra.novaplus.domain.converter.ContentConverter
import net.zenvatra.novaplus.main.model.SearchResult
import net.zenvatra.novaplus.networking.model.response.SearchResponse

class SearchResponseConverterImpl(
    private val contentConverter: ContentConverter
) : SearchConverter {
    override fun convertSearch(searchResponse: SearchResponse, query: String) =
        SearchResult(
            query, searchResponse.suggestions ?: emptyList(),
            searchResponse.groups?.map { it.toSearchGroup(contentConverter) } ?: emptyList()
        )
}
