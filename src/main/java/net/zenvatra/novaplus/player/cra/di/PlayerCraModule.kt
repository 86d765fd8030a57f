/*
 * Registers the player's Koin definitions into a module supplied by the caller. Two are singletons
 * and the rest are factories, each built by a definition object that receives the module and the
 * parameters given at resolution. The open-player controller is the exception: it is assembled
 * from dependencies that the scope resolves itself.
 */
package net.zenvatra.novaplus.player.cra.di

import com.evnorix.ottplayer.offline.DownloadRegistry
import net.zenvatra.novaplus.downloads.cra.downloaders.Downloader
import net.zenvatra.novaplus.player.cra.delegate.OpenPlayerController
import net.zenvatra.novaplus.player.cra.media.PlayerMedia
import net.zenvatra.novaplus.player.cra.model.converter.PlayerDataConverter
import net.zenvatra.novaplus.player.cra.model.repository.TrackPlaybackRepository
import net.zenvatra.novaplus.player.cra.navigation.FullscreenPlayerLauncher
import net.zenvatra.novaplus.playerdelegate.PlayerDelegateController
import net.zenvatra.novaplus.streams.model.repository.PlayerStreamRepository
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object PlayerCraModule {
    fun defineModule(module: Module) {
        // As a single, the repository is built once on its first resolution and then reused, so
        // parameters passed on later resolutions have no effect.
        module.single<TrackPlaybackRepository>{ StreamsRepositoryDefinition(module, it)}
        module.factory<PlayerDataConverter> { PlaybackConverterDefinition(module, it) }
        module.factory<Downloader> { DownloaderDefinition(module, it) }
        // The qualifier is part of the lookup key, so resolving List<*> without
        // named("AnalyticsCollectors") will not match this definition.
        module.factory<List<*>>(named("AnalyticsCollectors")) { AnalyticsCollectorsDefinition(module, it) }
        module.single<PlayerMedia> { PlayerMediaDefinition(module, it) }
        module.factory<DownloadRegistry> {
            OfflineDefinition(module, it)
        }
        module.factory<FullscreenPlayerLauncher> {
            NavigationDefinition(module, it)
        }
        // Callers must use this exact qualifier. Being a factory, every resolution yields a new
        // controller.
        module.factory<PlayerDelegateController>(named("cra_open_player_controller_factory")) {
            PlayerDelegateFactory(this)
        }
    }

    private object PlayerDelegateFactory {
        // Dependencies are resolved from the definition's scope, not from the passed parameters.
        operator fun invoke(scope: Scope): PlayerDelegateController {
            // Each get throws if no definition for its type is visible from this scope.
            val streamsRepository = scope.get<PlayerStreamRepository>()
            val playerDataConverter = scope.get<PlayerDataConverter>()
            val downloadRegistry = scope.get<DownloadRegistry>()

            return OpenPlayerController(playerDataConverter, streamsRepository, downloadRegistry)
        }

    }
}
