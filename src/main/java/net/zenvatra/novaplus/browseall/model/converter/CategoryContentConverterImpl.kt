/*
 * Maps a category-content network response into the browse-all domain model. Content items go
 * through the injected ContentConverter, while listing modifiers, their options and reset filters
 * are copied field by field into the model's nested types.
 */
package net.zenvatra.novaplus.browseall.model.converter

import net.zenvatra.novaplus.browseall.model.CategoryContent
import net.zenvatra.novaplus.domain.converter.ContentConverter
import net.zenvatra.novaplus.networking.model.response.CategoryContentResponse

class CategoryContentConverterImpl(private val contentConverter: ContentConverter) : CategoryContentConverter {
    /**
     * Stateless mapping: total becomes totalCount, page becomes countPerPage, and a null
     * resetFilters list becomes an empty list rather than failing.
     */
    override fun toCategoryContent(categoryContentResponse: CategoryContentResponse): CategoryContent {
        return CategoryContent(
            totalCount = categoryContentResponse.total,
            items = categoryContentResponse.contents.map { contentConverter.fromApiContent(it) },
            availableListingModifiers = categoryContentResponse.listingModifiers.map {
                // Arguments are positional (name, type, title, options, selected), so their order
                // must follow the ListingModifier constructor.
                CategoryContent.ListingModifier(
                    it.name,
                    when (it.type) {
                        "listing-modifier-currentpage" -> CategoryContent.ListingModifier.ListingModifierType.CURRENT_PAGE
                        "listing-modifier-genre" -> CategoryContent.ListingModifier.ListingModifierType.GENRE
                        "listing-modifier-letter" -> CategoryContent.ListingModifier.ListingModifierType.LETTER
                        "listing-modifier-category" -> CategoryContent.ListingModifier.ListingModifierType.CATEGORY
                        "listing-modifier-lang" -> CategoryContent.ListingModifier.ListingModifierType.LANG
                        "listing-modifier-page" -> CategoryContent.ListingModifier.ListingModifierType.PAGE
                        "listing-modifier-sort" -> CategoryContent.ListingModifier.ListingModifierType.SORT
                        "listing-modifier-pagesize" -> CategoryContent.ListingModifier.ListingModifierType.PAGE_SIZE
                        else -> CategoryContent.ListingModifier.ListingModifierType.UNKNOWN
                    },
                    it.title,
                    it.options.map {
                        // Each option keeps its name, value and selection flag in constructor
                        // order.
                        CategoryContent.ListingModifier.Option(
                            it.name,
                            it.value,
                            it.isSelected
                        )
                    },
                    it.isSelected
                )
            },
            countPerPage = categoryContentResponse.page,
            resetFilters = categoryContentResponse.resetFilters?.map {
                // Each reset filter wraps its single name and value in one-element lists.
                CategoryContent.ResetFilter(
                    listOf(it.name),
                    listOf(it.value)
                )
            } ?: emptyList()
        )
    }
}
