/*
 * Creates an EpgViewModel for Koin from four dependencies resolved in the calling scope. Caller
 * parameters are not used.
 */
package net.zenvatra.novaplus.main.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import net.zenvatra.novaplus.main.screens.epg.EpgViewModel
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal class EpgViewModelDefinition : Lambda<EpgViewModel>(2),
    Function2<Scope, DefinitionParameters, EpgViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EpgViewModel {
        // All four arguments come from the same scope, so if any constructor parameter type has no
        // definition, this whole resolution throws.
        return EpgViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

    companion object {
        val instance = EpgViewModelDefinition()
    }
}
