/*
 * Builds a PlayerViewModel from caller-supplied PlayerArgs plus six dependencies pulled from the
 * Koin scope. The arguments come from the definition parameters, so whoever requests the view
 * model must pass them. Everything else is resolved from the scope on each call.
 */
package net.zenvatra.novaplus.player.di

import net.zenvatra.novaplus.downloads.DownloadsRepository
import net.zenvatra.novaplus.player.screens.player.PlayerArgs
import net.zenvatra.novaplus.player.screens.player.PlayerViewModel
import net.zenvatra.novaplus.player.services.player.PlayerContentLoader
import net.zenvatra.novaplus.player.services.tracking.TrackingManager
import net.zenvatra.novaplus.profiles.data.ProfilesRepository
import net.zenvatra.novaplus.streams.model.repository.PlayerStreamRepository
import net.zenvatra.novaplus.utils.AwaitingScope
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class PlayerViewModelDefinition : Function2<Scope, DefinitionParameters, PlayerViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): PlayerViewModel {
        // The player arguments are passed as the first definition parameter
        val playerArgs = params.component1<PlayerArgs>()
        return PlayerViewModel(
            playerArgs,
            scope.get<PlayerContentLoader>(),
            scope.get<TrackingManager>(),
            scope.get<PlayerStreamRepository>(),
            scope.get<DownloadsRepository>(),
            scope.get<AwaitingScope>(),
            scope.get<ProfilesRepository>()
        )
    }

    companion object {
        val instance = PlayerViewModelDefinition()
    }
}
