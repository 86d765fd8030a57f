/*
 * Chooses, by DRM type, the DrmProvider implementation that turns a stream's DRM description into
 * a Drm value.
 */
package libraries.player.services.provider.sources.media.drm

import libraries.player.domain.sources.specific.media.drm.Drm
import net.zenvatra.novaplus.streams.model.DrmType
import net.zenvatra.novaplus.streams.model.PlayerStream

internal interface DrmProvider {

    fun drm(): Drm?

    companion object Factory {
        fun create(drm: PlayerStream.Drm): DrmProvider =
                when (drm.type) {
                    DrmType.WIDEVINE -> WidevineDrmManager(drm)
                    // Unsupported types fail at once with IllegalArgumentException rather than
                    // producing a provider.
                    DrmType.UNSUPPORTED -> throw IllegalArgumentException("Usage of unsupported DRM type ${drm.type}")
                }
    }
}
