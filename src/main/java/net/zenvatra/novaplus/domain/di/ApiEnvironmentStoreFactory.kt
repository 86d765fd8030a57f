package net.zenvatra.novaplus.domain.di

import net.zenvatra.novaplus.domain.repository.apienvironment.ApiEnvironmentRepository
import net.zenvatra.novaplus.domain.repository.apienvironment.datastore.ApiEnvironmentDataStore
import org.koin.android.ext.koin.b
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The data store is handed out as ApiEnvironmentRepository, so consumers resolving that type
 * receive this ApiEnvironmentDataStore.
 */
internal object ApiEnvironmentStoreFactory : (Scope, ParametersHolder) -> ApiEnvironmentRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): ApiEnvironmentRepository {
        return ApiEnvironmentDataStore(
            scope.b(),
        )
    }
}
