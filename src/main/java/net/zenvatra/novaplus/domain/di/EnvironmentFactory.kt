/*
 * Exposes the current ApiEnvironment as an injectable value by asking the registered
 * ApiEnvironmentProvider for it.
 */
package net.zenvatra.novaplus.domain.di

import net.zenvatra.novaplus.domain.repository.apienvironment.ApiEnvironmentProvider
import net.zenvatra.novaplus.networking.environment.ApiEnvironment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EnvironmentFactory : (Scope, ParametersHolder) -> ApiEnvironment {
    override fun invoke(scope: Scope, params: ParametersHolder): ApiEnvironment {
        // The environment is read each time Koin runs this factory, so how current it is depends
        // on how the factory is registered.
        return scope.get<ApiEnvironmentProvider>().environment()
    }
}
