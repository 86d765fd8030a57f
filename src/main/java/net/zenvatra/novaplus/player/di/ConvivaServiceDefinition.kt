/*
 * Builds a ConvivaTrackingProviderFactory from a Koin scope, in a class shaped like a Koin
 * definition (scope and parameters in, instance out), and ignores the parameters.
 */
package net.zenvatra.novaplus.player.di

import libraries.player.domain.tracking.specific.conviva.ConvivaConfig
import net.zenvatra.novaplus.player.services.tracking.conviva.ConvivaTrackingProviderFactory
import net.zenvatra.novaplus.user.model.repository.UserRepository
import net.zenvatra.novaplus.utils.UtilsProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class ConvivaServiceDefinition : Function2<Scope, DefinitionParameters, ConvivaTrackingProviderFactory> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ConvivaTrackingProviderFactory {
        // Only the app version name is taken from UtilsProvider, and it is read once, when the
        // factory is built.
        return ConvivaTrackingProviderFactory(scope.get<ConvivaConfig>(), scope.get<UserRepository>(), scope.get<UtilsProvider>().appVersionName)
    }

    companion object {
        val instance = ConvivaServiceDefinition()
    }
}
