package net.zenvatra.novaplus.browseall.model.repository

import net.zenvatra.novaplus.browseall.model.CategoryContent

/**
 * A page of a category's contents under the options chosen in its filters.
 */
interface CategoryContentRepository {
    suspend fun getCategoryContent(filters: List<CategoryContent.ListingModifier>, page: Int?): CategoryContent
}
