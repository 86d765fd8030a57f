/*
 * Creates a DownloadsViewModel for Koin from three dependencies resolved in the calling scope,
 * taking no caller parameters.
 */
package net.zenvatra.novaplus.main.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import net.zenvatra.novaplus.main.screens.downloads.DownloadsViewModel
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal class DownloadsViewModelDefinition : Lambda<DownloadsViewModel>(2),
    Function2<Scope, DefinitionParameters, DownloadsViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DownloadsViewModel {
        // Each get() takes its type from the constructor parameter in that position, so reordering
        // or retyping constructor arguments changes what is resolved here.
        return DownloadsViewModel(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

    companion object {
        val instance = DownloadsViewModelDefinition()
    }
}
