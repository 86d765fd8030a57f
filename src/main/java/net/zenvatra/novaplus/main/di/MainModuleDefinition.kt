/*
 * Builds the app's main Koin module as a callable object: invoking it with a Module registers a
 * view-model definition for each screen, shared single definitions for the repositories and
 * factory definitions for the converters, the EPG and overview content, and the EPG time factory.
 * Koin only runs each definition lambda when that type is first requested, so the order of
 * registration inside invoke does not have to follow the dependency order between these types.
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
import net.zenvatra.novaplus.main.screens.MainViewModel
import net.zenvatra.novaplus.main.screens.downloads.DownloadsViewModel
import net.zenvatra.novaplus.main.screens.downloads.show.DownloadShowViewModel
import net.zenvatra.novaplus.main.screens.epg.EpgContent
import net.zenvatra.novaplus.main.screens.epg.EpgViewModel
import net.zenvatra.novaplus.main.screens.epg.detail.EpgDetailViewModel
import net.zenvatra.novaplus.main.screens.epg.time.EpgTimeFactory
import net.zenvatra.novaplus.main.screens.favorites.FavoritesViewModel
import net.zenvatra.novaplus.main.screens.live.LiveViewModel
import net.zenvatra.novaplus.main.screens.overview.OverviewContent
import net.zenvatra.novaplus.main.screens.overview.OverviewViewModel
import net.zenvatra.novaplus.main.screens.profile.ProfileViewModel
import net.zenvatra.novaplus.main.screens.profile.settings.ProfileSettingsViewModel
import net.zenvatra.novaplus.main.screens.profile.settings.devicemanagement.DeviceManagementViewModel
import net.zenvatra.novaplus.main.screens.profile.settings.usersubscription.UserSubscriptionViewModel
import net.zenvatra.novaplus.main.screens.profile.tvconnect.TvConnectViewModel
import net.zenvatra.novaplus.main.screens.rented.RentedViewModel
import net.zenvatra.novaplus.main.screens.search.SearchViewModel
import net.zenvatra.novaplus.main.screens.upcoming.UpcomingShowsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Implementing Function1<Module, Unit> lets INSTANCE be passed wherever a function taking a Module
 * is expected, so the module body can be supplied as an object rather than an inline lambda.
 */
class MainModuleDefinition : Function1<Module, Unit> {
    /**
     * Each call only adds definitions to the given module; the type argument is the key Koin
     * resolves by, and the definition object supplies the lambda that builds the value, so a
     * lookup for that type returns whatever the definition constructs.
     */
    override operator fun invoke(module: Module) {
        // viewModel definitions are tied to a ViewModelStoreOwner, so an activity or fragment gets
        // the same instance back across configuration changes instead of a fresh one per lookup.
        module.viewModel<MainViewModel>(definition = PlayerViewModelDefinition.instance)
        module.viewModel<OverviewViewModel>(definition = OverviewViewModelFactory)
        module.viewModel<UpcomingShowsViewModel>(definition = UpcomingShowsViewModelDefinition)
        module.viewModel<FavoritesViewModel>(definition = FavoritesViewModelDefinition)
        module.viewModel<SearchViewModel>(definition = SearchViewModelDefinition)
        module.viewModel<DownloadsViewModel>(definition = DownloadsViewModelDefinition.instance)
        module.viewModel<DownloadShowViewModel>(definition = DownloadShowViewModelDefinition.instance)
        module.viewModel<ProfileViewModel>(definition = ProfileViewModelDefinition.instance)
        module.viewModel<RentedViewModel>(definition = RentedViewModelDefinition.instance)
        module.viewModel<ProfileSettingsViewModel>(definition = ProfileSettingsViewModelDefinition)
        module.viewModel<UserSubscriptionViewModel>(definition = UserSubscriptionViewModelDefinition)
        module.viewModel<DeviceManagementViewModel>(definition = DeviceManagementViewModelDefinition)
        module.viewModel<TvConnectViewModel>(definition = TvConnectViewModelDefinition)
        module.viewModel<LiveViewModel>(definition = LiveViewModelDefinition)
        module.viewModel<EpgViewModel>(definition = EpgViewModelDefinition.instance)
        module.viewModel<EpgDetailViewModel>(definition = EpgDetailViewModelDefinition.instance)

        // single definitions are created once, on first request, and that instance is shared by
        // every consumer for the lifetime of the Koin container, so state held by a repository is
        // visible to all screens.
        module.single<MainRepository>(definition = MainRepositoryDefinition.instance)
        module.single<ChannelRepository2>(definition = ChannelRepositoryDefinition.instance)
        module.single<SubscriptionRepository>(definition = NetworkRepositoryDefinition.instance)
        module.single<ChannelRepository>(definition = ConverterRepositoryDefinition.instance)
        module.single<ContentRepository>(definition = ApiRepositoryDefinition.instance)
        module.single<SettingsRepository>(definition = CompositeRepositoryDefinition.instance)
        module.single<EpgRepository>(definition = EpgDomainDefinition.instance)

        // factory definitions build a new object on every lookup, so converters and content
        // holders are never shared between callers.
        module.factory<OverviewConverter>(definition = FactoryConverterDefinition.instance)
        module.factory<SearchConverter>(definition = SingleConverterDefinition.instance)
        module.factory<DevicesConverter>(definition = DefaultConverterDefinition.instance)
        module.factory<DeviceActivationConverter>(definition = BaseConverterDefinition.instance)
        module.factory<UpcomingShowsConverter>(definition = ModelConverterFactory)
        module.factory<DailyEpgProgramConverter>(definition = EpgUseCaseFactory)
        module.factory<CurrentlyStreamedConverter>(definition = EpgInteractorFactory)
        module.factory<OverviewContent>(definition = OverviewRouterFactory)
        // Unlike the factories around it, the consent requester is a single, so every screen that
        // asks for it shares one instance.
        module.single<ConsentRequester>(definition = ConsentStoreFactory)
        module.factory<EpgContent>(definition = EpgScreenViewModelFactory)
        module.factory<EpgTimeFactory>(definition = EpgTimeFactoryDefinition)
    }

    companion object {
        @JvmField
        val INSTANCE = MainModuleDefinition()
    }
}
