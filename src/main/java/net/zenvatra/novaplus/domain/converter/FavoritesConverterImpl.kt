/*
 * Converts favorite categories into parallel lists of names and contents, passing each content
 * item through the injected ContentConverter.
 */
package net.zenvatra.novaplus.domain.converter

import net.zenvatra.novaplus.domain.FavoriteCategories
import net.zenvatra.novaplus.networking.model.ApiFavoriteCategory

class FavoritesConverterImpl(
    private val contentConverter: ContentConverter
) : FavoriteCategoriesConverter {
    /**
     * Both lists keep input order and length, so index i in each describes the same category.
     */
    override fun convert(apiCategories: List<ApiFavoriteCategory>): FavoriteCategories =
        FavoriteCategories(
            categoryNames = apiCategories.map { it.name },
            contentLists = apiCategories.map { apiCategory ->
                apiCategory.contents.map { contentConverter.fromApiContent(it) }
            }
        )
}
