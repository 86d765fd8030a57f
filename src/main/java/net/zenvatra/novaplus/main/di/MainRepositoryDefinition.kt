/*
 * Binds MainRepository to an OverviewRepositoryImpl built from two dependencies in the calling
 * Koin scope, so anyone who asks for MainRepository receives that implementation.
 */
package net.zenvatra.novaplus.main.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import net.zenvatra.novaplus.main.model.repository.MainRepository
import net.zenvatra.novaplus.main.model.repository.OverviewRepositoryImpl
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal class MainRepositoryDefinition : Lambda<MainRepository>(2),
    Function2<Scope, DefinitionParameters, MainRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MainRepository {
        return OverviewRepositoryImpl(
            scope.get(),
            scope.get()
        )
    }

    companion object {
        /**
         * One instance with no fields is kept and reused wherever this definition is referenced.
         */
        val instance = MainRepositoryDefinition()
    }
}
