package net.zenvatra.novaplus.browseall.screens.browse

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import net.zenvatra.novaplus.base.screens.viewmodel.BaseViewModel2
import net.zenvatra.novaplus.browseall.model.CategoryContent
import net.zenvatra.novaplus.browseall.model.CategoryContent.ListingModifier
import net.zenvatra.novaplus.browseall.model.repository.CategoryContentRepository
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.FilterSettings
import paging.Pager

/**
 * A category's contents, page by page, under its filters: those of [filterSettings] at the start,
 * then the ones the user picks.
 */
class BrowseAllViewModel(
    private val filterSettings: FilterSettings,
    private val categoryContentRepository: CategoryContentRepository,
) : BaseViewModel2() {

    val screenTitle: String get() = filterSettings.title
    val screenTitleLiveData = MutableLiveData(filterSettings.title)

    private var filters: List<ListingModifier> = filterSettings.filters.map { (name, value) ->
        ListingModifier(name, ListingModifier.ListingModifierType.UNKNOWN, name, listOf(ListingModifier.Option(value, value, true)), true)
    }

    val pager = Pager<Content, CategoryContent>(viewModelScope, ::handleError) { page ->
        categoryContentRepository.getCategoryContent(filters, page).also { filters = it.availableListingModifiers }
    }

    init {
        pager.refresh()
    }

    /** Loads the next page, or the first again after an error. */
    fun retry() = pager.loadNext()

    /** Chooses [option] in [modifier] alone, and lists the category again from its first page. */
    fun applyFilter(modifier: ListingModifier, option: ListingModifier.Option) {
        filters = filters.map { filter ->
            if (filter.name != modifier.name) filter
            else filter.copy(options = filter.options.map { it.copy(isSelected = it.value == option.value) }, isActive = true)
        }
        pager.refresh()
    }
}
