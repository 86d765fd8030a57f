/*
 * Assembles TrackingConfigRepository from a local tracking-config store and a converter, both
 * resolved from the Koin scope.
 */
package net.zenvatra.novaplus.domain.di

import net.zenvatra.novaplus.domain.converter.TrackingConfigConverter
import net.zenvatra.novaplus.domain.repository.trackingconfig.TrackingConfigRepository
import net.zenvatra.novaplus.domain.repository.trackingconfig.TrackingConfigStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TrackingConfigRepositoryFactory : (Scope, ParametersHolder) -> TrackingConfigRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): TrackingConfigRepository {
        // The store is requested through the TrackingConfigStore interface, so any registered
        // implementation, such as the datastore from TrackingConfigStoreFactory, fills the local
        // data source argument.
        return TrackingConfigRepository(
            trackingConfigLocalDataSource = scope.get<TrackingConfigStore>(),
            trackingConfigConverter = scope.get<TrackingConfigConverter>(),
        )
    }
}
