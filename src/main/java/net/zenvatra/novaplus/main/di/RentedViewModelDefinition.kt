/*
 * Creates a RentedViewModel for Koin from a single dependency found in the calling scope, ignoring
 * caller parameters.
 */
package net.zenvatra.novaplus.main.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import net.zenvatra.novaplus.main.screens.rented.RentedViewModel
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal class RentedViewModelDefinition : Lambda<RentedViewModel>(2),
    Function2<Scope, DefinitionParameters, RentedViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RentedViewModel {
        return RentedViewModel(
            scope.get()
        )
    }

    companion object {
        /**
         * Held in the companion so one shared instance with no fields serves every resolution.
         */
        val instance = RentedViewModelDefinition()
    }
}
