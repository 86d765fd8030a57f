/*
 * Registers the browse-all converter and repository with Koin, and the view model, which needs a
 * FilterSettings handed in when it is requested.
 */
package net.zenvatra.novaplus.browseall.di

import net.zenvatra.novaplus.browseall.model.converter.CategoryContentConverter
import net.zenvatra.novaplus.browseall.model.converter.CategoryContentConverterImpl
import net.zenvatra.novaplus.browseall.model.repository.CategoryContentRepository
import net.zenvatra.novaplus.browseall.model.repository.CategoryContentRepositoryImpl
import net.zenvatra.novaplus.browseall.screens.browse.BrowseAllViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val browseAllModule = module {
    // factory builds a new converter for each injection, while the repository below is a single
    // shared instance.
    factory<CategoryContentConverter> { CategoryContentConverterImpl(get()) }
    single<CategoryContentRepository> { CategoryContentRepositoryImpl(get(), get()) }
}

val browseAllUiModule = module {
    // The FilterSettings comes from the caller's parameters, and the other argument is resolved
    // from the container.
    viewModel { (filterSettings: net.zenvatra.novaplus.domain.FilterSettings) -> BrowseAllViewModel(filterSettings, get()) }
}
