/*
 * Fetches a page of category content from NovaApi, sending only the selected filters, and converts
 * the response through the injected converter.
 */
package net.zenvatra.novaplus.browseall.model.repository

import net.zenvatra.novaplus.browseall.model.CategoryContent
import net.zenvatra.novaplus.browseall.model.converter.CategoryContentConverter
import net.zenvatra.novaplus.networking.model.NovaApi

class CategoryContentRepositoryImpl(private val apiDescription: NovaApi, private val categoryContentConverter: CategoryContentConverter) : CategoryContentRepository {
    override suspend fun getCategoryContent(filters: List<CategoryContent.ListingModifier>, page: Int?): CategoryContent {
        return categoryContentConverter
            .toCategoryContent(apiDescription.getCategoryContent(page, filters.filter {
                it.options.any { it.isSelected }
            }.map {
                // Modifiers without a selected option were filtered out above, so first() cannot
                // throw; a repeated name keeps its last value in the map.
                it.name to it.options.first { it.isSelected }.value
            }.toMap()))
    }
}
