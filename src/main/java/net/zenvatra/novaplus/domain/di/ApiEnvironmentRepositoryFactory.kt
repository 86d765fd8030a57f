/*
 * Builds an ApiEnvironmentRepositoryImpl for Koin from the API environment data store and
 * environment config in the calling scope; both must already be registered, or resolution throws.
 */
package net.zenvatra.novaplus.domain.di

import net.zenvatra.novaplus.domain.repository.apienvironment.ApiEnvironmentRepository
import net.zenvatra.novaplus.domain.repository.apienvironment.ApiEnvironmentRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiEnvironmentRepositoryFactory : (Scope, ParametersHolder) -> ApiEnvironmentRepository {
    /**
     * Lookup parameters are ignored, and each argument resolves by its constructor type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ApiEnvironmentRepository {
        return ApiEnvironmentRepositoryImpl(
            apiEnvironmentDataStore = scope.get(),
            environmentConfig = scope.get(),
        )
    }
}
