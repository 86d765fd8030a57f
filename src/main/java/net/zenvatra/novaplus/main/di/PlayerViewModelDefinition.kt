/*
 * Supplies a MainViewModel to Koin, constructing it with two dependencies resolved from the
 * requesting scope.
 */
package net.zenvatra.novaplus.main.di

import net.zenvatra.novaplus.main.screens.MainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PlayerViewModelDefinition : Function2<Scope, ParametersHolder, MainViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): MainViewModel {
        // A new MainViewModel is built on every call; whether it is reused depends on how the
        // definition is registered.
        return MainViewModel(
            scope.get(),
            scope.get(),
        )
    }

    companion object {
        val instance = PlayerViewModelDefinition()
    }
}
