/*
 * Koin modules that wire the detail feature. detailModule binds the response converters and the
 * repositories built on them; detailUiModule binds the router that opens detail screens and the
 * two detail view models. Each binding except the view models is a factory, so every resolution
 * builds a fresh instance. The content, season and download-info converters come from whatever
 * other modules are loaded alongside these, and they must be there before a converter is first
 * resolved.
 */
package net.zenvatra.novaplus.detail.di

import net.zenvatra.novaplus.detail.model.converter.AnnouncementConverterImpl
import net.zenvatra.novaplus.detail.model.converter.AnnouncementsConverter
import net.zenvatra.novaplus.detail.model.converter.ButtonConverter
import net.zenvatra.novaplus.detail.model.converter.ButtonConverterImpl
import net.zenvatra.novaplus.detail.model.converter.MovieDetailConverter
import net.zenvatra.novaplus.detail.model.converter.MovieDetailConverterImpl
import net.zenvatra.novaplus.detail.model.converter.ProductionInfoConverter
import net.zenvatra.novaplus.detail.model.converter.ProductionInfoConverterImpl
import net.zenvatra.novaplus.detail.model.converter.ShowDetailConverter
import net.zenvatra.novaplus.detail.model.converter.ShowDetailConverterImpl
import net.zenvatra.novaplus.detail.model.converter.SubPageConverter
import net.zenvatra.novaplus.detail.model.converter.SubPageConverterImpl
import net.zenvatra.novaplus.detail.model.repository.MovieDetailRepository
import net.zenvatra.novaplus.detail.model.repository.MovieDetailRepositoryImpl
import net.zenvatra.novaplus.detail.model.repository.ShowDetailRepository
import net.zenvatra.novaplus.detail.model.repository.ShowDetailRepositoryImpl
import net.zenvatra.novaplus.detail.navigation.DetailRouteImpl
import net.zenvatra.novaplus.detail.screens.movie.MovieDetailViewModel
import net.zenvatra.novaplus.detail.screens.show.ShowDetailViewModel
import net.zenvatra.novaplus.navigation.NavigationRouter
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val detailModule = module {
    factory<AnnouncementsConverter> { AnnouncementConverterImpl(get()) }
    factory<ButtonConverter> { ButtonConverterImpl() }
    factory<ProductionInfoConverter> { ProductionInfoConverterImpl() }
    factory<SubPageConverter> { SubPageConverterImpl() }
    // Each get() takes the type of the constructor parameter in its position: content, button,
    // production info, sub page, announcements and download-info converters.
    factory<MovieDetailConverter> { MovieDetailConverterImpl(get(), get(), get(), get(), get(), get()) }
    // This takes the same arguments as the movie converter, except that a season converter comes
    // last in place of the download-info one.
    factory<ShowDetailConverter> { ShowDetailConverterImpl(get(), get(), get(), get(), get(), get()) }
    factory<MovieDetailRepository> { MovieDetailRepositoryImpl(get(), get()) }
    factory<ShowDetailRepository> { ShowDetailRepositoryImpl(get(), get()) }
}

val detailUiModule = module {
    // Any screen that asks Koin for a NavigationRouter while this module is loaded gets the detail
    // router.
    factory<NavigationRouter> { DetailRouteImpl() }
    // params.get() takes the Content that the fragment passes through parametersOf. inject()
    // supplies a Lazy for the DownloadsRepository parameter, so that repository is first resolved
    // when the view model uses it.
    viewModel { params -> MovieDetailViewModel(params.get(), get(), get(), get(), get(), inject(), get()) }
    // The arguments follow the same order as the movie's: the content from the parameters, then
    // the repositories, the lazy downloads repository and the player delegate.
    viewModel { params -> ShowDetailViewModel(params.get(), get(), get(), get(), get(), inject(), get()) }
}
