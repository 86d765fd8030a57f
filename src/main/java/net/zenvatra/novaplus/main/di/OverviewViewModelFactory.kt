/*
 * Creates an OverviewViewModel from a DeepLink that the caller supplies, plus seven dependencies
 * that the Koin container resolves. These are passed in constructor order, and the OverviewContent
 * among them may be the router from routerFactory.
 */
package net.zenvatra.novaplus.main.di

import net.zenvatra.novaplus.base.utils.ServerTimeProvider
import net.zenvatra.novaplus.domain.deeplink.DeepLink
import net.zenvatra.novaplus.domain.repository.FavoritesRepository
import net.zenvatra.novaplus.main.model.repository.MainRepository
import net.zenvatra.novaplus.main.screens.overview.OverviewContent
import net.zenvatra.novaplus.main.screens.overview.OverviewViewModel
import net.zenvatra.novaplus.notifications.data.NotificationTopicsManager
import net.zenvatra.novaplus.playerdelegate.PlayerDelegate
import net.zenvatra.novaplus.profiles.data.ProfilesRepository
import org.koin.core.definition.Definition

/**
 * The DeepLink is destructured from the first creation parameter, so callers must pass it, for
 * example with parametersOf(link). Koin fails if that parameter is missing or is not a DeepLink.
 */
val overviewVmFactory: Definition<OverviewViewModel> = { (link: DeepLink) ->
    OverviewViewModel(link, get<MainRepository>(), get<OverviewContent>(), get<FavoritesRepository>(), get<NotificationTopicsManager>(), get<ProfilesRepository>(), get<PlayerDelegate>(), get<ServerTimeProvider>())
}
