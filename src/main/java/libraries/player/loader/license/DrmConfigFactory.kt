/*
 * Converts a nullable domain Drm into the player library's DRMConfiguration, and only Widevine is
 * supported. Subclasses choose the key-system settings in createKeySystemConfiguration, which the
 * shared builder path calls.
 */
package libraries.player.loader.license

import com.valsafen.android.api.source.drm.DRMConfiguration
import com.valsafen.android.api.source.drm.KeySystemConfiguration
import libraries.player.domain.sources.specific.media.drm.Drm
import libraries.player.domain.sources.specific.media.drm.WidevineDrm

abstract class DrmConfigFactory {
    /**
     * A null drm yields null instead of throwing; any non-Widevine Drm subtype throws
     * IllegalArgumentException.
     */
    fun toDrmConfiguration(drm: Drm?) = drm?.let { d ->
        when (d) {
            is WidevineDrm -> createDrmConfiguration(d)
            else -> throw IllegalArgumentException("Unsupported drm configuration. Cannot create THEO player DRM alternative.")
        }
    }

    protected abstract fun createKeySystemConfiguration(widevineDrm: WidevineDrm): KeySystemConfiguration

    private fun createDrmConfiguration(drm: WidevineDrm): DRMConfiguration {
        return DRMConfiguration.Builder()
            .widevine(createKeySystemConfiguration(drm))
            .build()
    }
}
