/*
 * Creates a DownloadShowViewModel from one String id that the caller supplies and three
 * dependencies taken from the Koin scope.
 */
package net.zenvatra.novaplus.main.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import net.zenvatra.novaplus.main.screens.downloads.show.DownloadShowViewModel
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal class DownloadShowViewModelDefinition : Lambda<DownloadShowViewModel>(2),
    Function2<Scope, DefinitionParameters, DownloadShowViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DownloadShowViewModel {
        // The first definition parameter is read as the id, so callers must pass it first and its
        // runtime type must be String.
        val (id: String) = parameters
        return DownloadShowViewModel(
            id,
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

    companion object {
        val instance = DownloadShowViewModelDefinition()
    }
}
