/*
 * Binds ChannelRepository2 to a RentedRepositoryImpl built from two dependencies in the calling
 * Koin scope. Koin calls invoke with that scope and any caller parameters, which are ignored here.
 */
package net.zenvatra.novaplus.main.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import net.zenvatra.novaplus.main.model.repository.ChannelRepository2
import net.zenvatra.novaplus.main.model.repository.RentedRepositoryImpl
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal class ChannelRepositoryDefinition : Lambda<ChannelRepository2>(2),
    Function2<Scope, DefinitionParameters, ChannelRepository2> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChannelRepository2 {
        // Each scope.get() takes its type from the constructor parameter in that position, so the
        // two calls may resolve different types.
        return RentedRepositoryImpl(
            scope.get(),
            scope.get()
        )
    }

    companion object {
        val instance = ChannelRepositoryDefinition()
    }
}
