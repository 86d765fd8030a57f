/*
 * Saves a whole tracking config, then reads it back in three separate parts: the fallback value,
 * the heartbeat settings and the error value.
 */
package net.zenvatra.novaplus.domain.repository.trackingconfig

import net.zenvatra.novaplus.domain.TrackingConfig

interface TrackingConfigStore {
    suspend fun saveTrackingConfig(config: TrackingConfig)

    suspend fun fetchTrackingResult(): TrackingConfig.TrackingConfigFallback

    suspend fun fetchTrackingData(): TrackingConfig.TrackingConfigCached

    suspend fun fetchTrackingSettings(): TrackingConfig.TrackingConfigError
}
