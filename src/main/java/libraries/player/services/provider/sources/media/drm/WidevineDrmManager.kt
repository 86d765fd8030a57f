/*
 * Builds a WidevineDrm by pairing a Widevine stream's license URL with a token read from its
 * license request headers.
 */
package libraries.player.services.provider.sources.media.drm

import libraries.player.domain.sources.specific.media.drm.Drm
import libraries.player.domain.sources.specific.media.drm.WidevineDrm
import net.zenvatra.novaplus.streams.model.DrmType
import net.zenvatra.novaplus.streams.model.PlayerStream

internal class WidevineDrmManager(
        private val drm: PlayerStream.Drm,
) : DrmProvider {

    init {
        // A descriptor of any other type throws IllegalArgumentException at construction, matching
        // the factory's dispatch.
        require(drm.type == DrmType.WIDEVINE)
    }

    // The DRM token is carried in a license request header
    override fun drm(): Drm? {
        // Names are compared exactly, so case matters. The first matching header wins, and a
        // missing header or a null value yields null.
        val header = drm.licenseRequestHeaders.find { it.name == DRM_TOKEN_HEADER_NAME }
        return header?.value?.let { WidevineDrm(drm.licenseUrl, it) }
    }

    companion object {

        private const val DRM_TOKEN_HEADER_NAME = "X-AxDRM-Message"
    }
}
