/*
 * Supplies a PlayerContentLoader wired to the ConvivaTrackingProviderFactory found in the Koin
 * scope, and leaves the definition parameters unused.
 */
package net.zenvatra.novaplus.player.di

import net.zenvatra.novaplus.player.services.player.PlayerContentLoader
import net.zenvatra.novaplus.player.services.tracking.conviva.ConvivaTrackingProviderFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class PlayerServiceDefinition : Function2<Scope, DefinitionParameters, PlayerContentLoader> {
    override fun invoke(scope: Scope, params: DefinitionParameters): PlayerContentLoader {
        // The factory must be resolvable from this same scope, or this lookup fails before any
        // loader is created.
        return PlayerContentLoader(scope.get<ConvivaTrackingProviderFactory>())
    }

    companion object {
        val instance = PlayerServiceDefinition()
    }
}
