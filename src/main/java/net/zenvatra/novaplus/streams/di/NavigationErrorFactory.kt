/*
 * Supplies a Koin definition that constructs a new error navigation controller on every call,
 * using neither the scope nor the parameters.
 */
package net.zenvatra.novaplus.streams.di

import net.zenvatra.novaplus.streams.screens.errors.navigation.ErrorNavController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationErrorFactory : (Scope, ParametersHolder) -> ErrorNavController {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ErrorNavController {
        return ErrorNavController()
    }
}
