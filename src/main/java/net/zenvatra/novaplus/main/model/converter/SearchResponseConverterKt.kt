/*
 * Maps one result group to a SearchGroup; a null title becomes empty, null results become an empty
 * list, and each result's content goes through the converter.
 */
package net.zenvatra.novaplus.main.model.converter

import net.zenvatra.novaplus.domain.converter.ContentConverter
import net.zenvatra.novaplus.main.model.SearchResult
import net.zenvatra.novaplus.networking.model.response.SearchResponse

fun SearchResponse.ResultGroup.toSearchGroup(contentConverter: ContentConverter) =
    SearchResult.SearchGroup(
        id, title ?: "",
        results?.map { result -> contentConverter.fromApiContent(result.content) } ?: emptyList()
    )
