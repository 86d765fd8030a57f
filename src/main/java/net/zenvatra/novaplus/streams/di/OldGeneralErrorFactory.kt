/*
 * Supplies a Koin definition that returns the legacy implementation for the general error
 * controller type, ignoring the scope and parameters.
 */
package net.zenvatra.novaplus.streams.di

import net.zenvatra.novaplus.streams.screens.errors.oldgeneral.GeneralErrorController
import net.zenvatra.novaplus.streams.screens.errors.oldgeneral.LegacyGeneralErrorController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OldGeneralErrorFactory : (Scope, ParametersHolder) -> GeneralErrorController {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GeneralErrorController {
        // The constructor argument is fixed at 0 for every instance built here.
        return LegacyGeneralErrorController(0)
    }
}
