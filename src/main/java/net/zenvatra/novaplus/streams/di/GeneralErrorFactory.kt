/*
 * Supplies a Koin definition that builds the general error page handler, using neither the scope
 * nor any parameters passed in.
 */
package net.zenvatra.novaplus.streams.di

import net.zenvatra.novaplus.streams.screens.errors.general.ErrorPageHandler
import net.zenvatra.novaplus.streams.screens.errors.general.GeneralErrorPageHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GeneralErrorFactory : (Scope, ParametersHolder) -> ErrorPageHandler {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ErrorPageHandler {
        // Each call constructs a fresh handler; whether callers share one depends on how the
        // definition is registered.
        return GeneralErrorPageHandler()
    }
}
