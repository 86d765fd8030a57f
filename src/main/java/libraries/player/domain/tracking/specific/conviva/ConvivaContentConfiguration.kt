/*
 * Bundles Conviva settings with one stream's metadata: URL, asset name, live flag, viewer,
 * duration, and custom fields.
 */
package libraries.player.domain.tracking.specific.conviva

import kotlin.time.Duration

/**
 * Data class, so equality compares all seven properties.
 */
data class ConvivaContentConfiguration(
    val convivaSettings: ConvivaConfig,
    val streamUrl: String,
    val assetName: String,
    val isLive: Boolean,
    val viewerId: String,
    val duration: Duration,
    val customFields: Map<String, String?>,
)
