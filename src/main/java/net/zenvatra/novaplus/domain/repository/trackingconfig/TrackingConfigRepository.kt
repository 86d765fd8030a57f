/*
 * Keeps tracking configuration in local storage. An API tracking config from the app init response
 * is converted to the domain form and then saved. Three getters each read back a different
 * TrackingConfig subtype from the local store, with no network access.
 */
package net.zenvatra.novaplus.domain.repository.trackingconfig

import net.zenvatra.novaplus.domain.TrackingConfig
import net.zenvatra.novaplus.domain.converter.TrackingConfigConverter
import net.zenvatra.novaplus.networking.model.response.AppInitResponse

class TrackingConfigRepository(
    private val trackingConfigLocalDataSource: TrackingConfigStore,
    private val trackingConfigConverter: TrackingConfigConverter,
) {

    suspend fun saveTrackingConfig(apiTrackingConfig: AppInitResponse.ApiTrackingConfig) {
        with(apiTrackingConfig) {
            // The config is converted before saving, so this class only hands converted values to
            // the store.
            val config = trackingConfigConverter.convert(this)
            trackingConfigLocalDataSource.saveTrackingConfig(config)
        }
    }

    /**
     * This getter and the two below return different subtypes, so callers choose which cached view
     * they get by which method they call.
     */
    suspend fun getCachedTrackingConfig(): TrackingConfig.TrackingConfigFallback =
        trackingConfigLocalDataSource.fetchTrackingResult()

    suspend fun getTrackingConfigSettings(): TrackingConfig.TrackingConfigCached =
        trackingConfigLocalDataSource.fetchTrackingData()

    suspend fun getTrackingConfigFallback(): TrackingConfig.TrackingConfigError =
        trackingConfigLocalDataSource.fetchTrackingSettings()

}
