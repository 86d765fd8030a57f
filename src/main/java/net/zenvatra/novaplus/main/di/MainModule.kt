/*
 * Registers the main feature's repositories, converters, screen contents and view models with
 * Koin. Every repository and ConsentRequester is a single, so all requests share one instance,
 * which is created on first request. Converters, EpgContent, OverviewContent, EpgTimeFactory and
 * ConsentsLinker are factories, built anew on each request. View models go through Koin's
 * viewModel DSL. Most entries defer to a definition object or function that receives the scope and
 * the parameters holder.
 */
package net.zenvatra.novaplus.main.di

import net.zenvatra.novaplus.epg.domain.CurrentlyStreamedConverter
import net.zenvatra.novaplus.epg.domain.DailyEpgProgramConverter
import net.zenvatra.novaplus.epg.domain.EpgRepository
import net.zenvatra.novaplus.main.model.consent.ConsentRequester
import net.zenvatra.novaplus.main.model.converter.DeviceActivationConverter
import net.zenvatra.novaplus.main.model.converter.DevicesConverter
import net.zenvatra.novaplus.main.model.converter.OverviewConverter
import net.zenvatra.novaplus.main.model.converter.SearchConverter
import net.zenvatra.novaplus.main.model.converter.UpcomingShowsConverter
import net.zenvatra.novaplus.main.model.repository.ChannelRepository
import net.zenvatra.novaplus.main.model.repository.ChannelRepository2
import net.zenvatra.novaplus.main.model.repository.ContentRepository
import net.zenvatra.novaplus.main.model.repository.MainRepository
import net.zenvatra.novaplus.main.model.repository.SettingsRepository
import net.zenvatra.novaplus.main.model.repository.SubscriptionRepository
import net.zenvatra.novaplus.main.screens.downloads.DownloadsViewModel
import net.zenvatra.novaplus.main.screens.downloads.show.DownloadShowViewModel
import net.zenvatra.novaplus.main.screens.epg.EpgContent
import net.zenvatra.novaplus.main.screens.epg.EpgViewModel
import net.zenvatra.novaplus.main.screens.epg.detail.EpgDetailViewModel
import net.zenvatra.novaplus.main.screens.epg.time.EpgTimeFactory
import net.zenvatra.novaplus.main.screens.favorites.FavoritesViewModel
import net.zenvatra.novaplus.main.screens.live.LiveViewModel
import net.zenvatra.novaplus.main.screens.rented.RentedViewModel
import net.zenvatra.novaplus.main.screens.overview.OverviewContent
import net.zenvatra.novaplus.main.screens.overview.OverviewViewModel
import net.zenvatra.novaplus.main.screens.upcoming.UpcomingShowsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import net.zenvatra.novaplus.main.screens.profile.ProfileViewModel
import net.zenvatra.novaplus.main.screens.profile.settings.ProfileSettingsViewModel
import net.zenvatra.novaplus.main.screens.profile.settings.devicemanagement.DeviceManagementViewModel
import net.zenvatra.novaplus.main.screens.profile.tvconnect.TvConnectViewModel
import net.zenvatra.novaplus.main.screens.profile.settings.usersubscription.UserSubscriptionViewModel
import net.zenvatra.novaplus.subscription.screens.partner.consent.ConsentViewModel
import net.zenvatra.novaplus.subscription.screens.partner.consent.ConsentsLinker
import org.koin.dsl.module

val mainModule = module {
    // The lambda's it is the ParametersHolder the caller passed to get or inject, and each
    // Definition.instance receives it together with the scope.
    single<EpgRepository> { EpgDomainDefinition.instance(this, it) }
    // definition = takes a ready (Scope, ParametersHolder) -> T function in place of a lambda,
    // which is the form the objects in ViewModelDefinitions implement.
    factory<DailyEpgProgramConverter>(definition = epgUseCaseFactory)
    factory<CurrentlyStreamedConverter>(definition = interactorFactory)
    factory<EpgContent>(definition = epgScreenViewModelFactory)
    factory<EpgTimeFactory> { EpgTimeFactory(get()) }
    viewModel<EpgViewModel> { EpgViewModelDefinition.instance(this, it) }
    viewModel<EpgDetailViewModel> { EpgDetailViewModelDefinition.instance(this, it) }
    // Bound by interface type, so a request for ChannelRepository anywhere resolves to this
    // single, whatever class the definition builds.
    single<ChannelRepository> { ConverterRepositoryDefinition.instance(this, it) }
    single<ContentRepository> { ApiRepositoryDefinition.instance(this, it) }
    factory<DevicesConverter> { DefaultConverterDefinition.instance(this, it) }
    factory<DeviceActivationConverter> { BaseConverterDefinition.instance(this, it) }
    single<MainRepository> { MainRepositoryDefinition.instance(this, it) }
    single<ChannelRepository2> { ChannelRepositoryDefinition.instance(this, it) }
    single<SubscriptionRepository> { NetworkRepositoryDefinition.instance(this, it) }
    single<SettingsRepository> { CompositeRepositoryDefinition.instance(this, it) }
    factory<OverviewConverter> { FactoryConverterDefinition.instance(this, it) }
    factory<SearchConverter> { SingleConverterDefinition.instance(this, it) }
    factory<UpcomingShowsConverter>(definition = modelConverterFactory)
    single<ConsentRequester>(definition = gdrpFactory)
    viewModel<UpcomingShowsViewModel>(definition = UpcomingShowsViewModelDefinition)
    viewModel<FavoritesViewModel>(definition = FavoritesViewModelDefinition)
    viewModel<OverviewViewModel>(definition = overviewVmFactory)
    // Written with its full name because SearchViewModel is not imported here.
    viewModel<net.zenvatra.novaplus.main.screens.search.SearchViewModel>(definition = SearchViewModelDefinition)
    factory<OverviewContent>(definition = routerFactory)
    viewModel<LiveViewModel>(definition = LiveViewModelDefinition)
    viewModel<RentedViewModel> { RentedViewModelDefinition.instance(this, it) }
    viewModel<ProfileViewModel> { ProfileViewModelDefinition.instance(this, it) }
    // Each get() resolves one constructor argument by its type from the same Koin graph, and it
    // fails at resolution time if no binding matches.
    viewModel<TvConnectViewModel> { TvConnectViewModel(get()) }
    viewModel<ProfileSettingsViewModel> { ProfileSettingsViewModel(get()) }
    viewModel<DeviceManagementViewModel> { DeviceManagementViewModel(get()) }
    viewModel<UserSubscriptionViewModel> { UserSubscriptionViewModel(get()) }
    // it.get() reads a value that the caller supplied in the parameters, for example through
    // parametersOf, while get() resolves the other argument from the graph. ConsentViewModel
    // therefore has to be requested with a parameter.
    viewModel<ConsentViewModel> { ConsentViewModel(it.get(), get()) }
    // With no type argument, the binding takes the constructor's type, so consumers must ask for
    // ConsentsLinker itself.
    factory { ConsentsLinker(get()) }
    viewModel<DownloadsViewModel> { DownloadsViewModelDefinition.instance(this, it) }
    viewModel<DownloadShowViewModel> { DownloadShowViewModelDefinition.instance(this, it) }
}
