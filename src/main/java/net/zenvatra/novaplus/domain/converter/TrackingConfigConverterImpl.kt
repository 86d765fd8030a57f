/*
 * Builds the domain TrackingConfig from the tracking section of the app init response, reading
 * only its internal part and wrapping its heartbeat, error and fallback settings in domain types.
 */
package net.zenvatra.novaplus.domain.converter

import kotlin.time.Duration.Companion.seconds
import net.zenvatra.novaplus.domain.TrackingConfig
import net.zenvatra.novaplus.networking.model.response.AppInitResponse

class TrackingConfigConverterImpl : TrackingConfigConverter {
    override fun convert(apiTrackingConfig: AppInitResponse.ApiTrackingConfig): TrackingConfig =
        apiTrackingConfig.trackingInternal.toTrackingInternal()

    private fun AppInitResponse.ApiTrackingConfig.TrackingInternal.toTrackingInternal(): TrackingConfig = TrackingConfig(
        tracking = heartbeat.run {
            // Heartbeat interval and timeout are read as seconds into kotlin.time Durations, so an
            // interval of 30 becomes 30.seconds.
            TrackingConfig.TrackingConfigCached(
                id = id,
                intervalSeconds = intervalSeconds.seconds,
                timeoutSeconds = timeoutSeconds.seconds
            )
        },
        error = TrackingConfig.TrackingConfigError(error.value),
        fallback = TrackingConfig.TrackingConfigFallback(fallback.value)
    )
}
