/*
 * Creates the datastore-backed TrackingConfigStore from the Android context and the
 * ApiEnvironmentProvider in the Koin scope.
 */
package net.zenvatra.novaplus.domain.di

import net.zenvatra.novaplus.domain.repository.apienvironment.ApiEnvironmentProvider
import net.zenvatra.novaplus.domain.repository.trackingconfig.TrackingConfigStore
import net.zenvatra.novaplus.domain.repository.trackingconfig.datastore.TrackingConfigDataStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TrackingConfigStoreFactory : (Scope, ParametersHolder) -> TrackingConfigStore {
    override fun invoke(scope: Scope, params: ParametersHolder): TrackingConfigStore {
        // The parameter is named apiEnvironmentRepository but receives whatever is registered as
        // ApiEnvironmentProvider; androidContext() throws if Koin has no Android context.
        return TrackingConfigDataStore(
            applicationContext = scope.androidContext(),
            apiEnvironmentRepository = scope.get<ApiEnvironmentProvider>(),
        )
    }
}
