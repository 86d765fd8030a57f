/*
 * Creates the ApiEnvironmentDataStore behind ApiEnvironmentStore and hands it the Android context
 * held by Koin.
 */
package net.zenvatra.novaplus.domain.di

import net.zenvatra.novaplus.domain.repository.apienvironment.ApiEnvironmentStore
import net.zenvatra.novaplus.domain.repository.apienvironment.datastore.ApiEnvironmentDataStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiEnvironmentStoreFactory : (Scope, ParametersHolder) -> ApiEnvironmentStore {
    override fun invoke(scope: Scope, params: ParametersHolder): ApiEnvironmentStore {
        // androidContext() throws unless the Koin application was started with an Android context
        // registered.
        return ApiEnvironmentDataStore(
            scope.androidContext(),
        )
    }
}
