/*
 * Turns a list of listing modifiers into one filter model each, in list order. Every model gets
 * the same selection callback, which receives the tapped modifier.
 */
package net.zenvatra.novaplus.browseall.screens.browse.epoxy

import com.airbnb.epoxy.TypedEpoxyController
import net.zenvatra.novaplus.browseall.model.CategoryContent

internal class BrowseAllFiltersController(private val onFilterSelected: (CategoryContent.ListingModifier) -> Unit) :
    TypedEpoxyController<List<CategoryContent.ListingModifier>>() {

    override fun buildModels(data: List<CategoryContent.ListingModifier>) {
        data.forEach { filter ->
            BrowseAllFilterModel().apply {
                // The model ID comes from the filter name, so names must be unique within the list
                // for Epoxy to tell the models apart when diffing.
                id(filter.name)
                setFilter(filter)
                setFilterListener(onFilterSelected)
            }.addTo(this)
        }
    }
}
