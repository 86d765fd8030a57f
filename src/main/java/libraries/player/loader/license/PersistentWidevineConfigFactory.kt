/*
 * Builds a Widevine key system that requests a persistent license, sending the stream's token in a
 * request header to its license URL.
 */
package libraries.player.loader.license

import com.valsafen.android.api.source.drm.KeySystemConfiguration
import com.valsafen.android.api.source.drm.LicenseType
import libraries.player.domain.sources.specific.media.drm.WidevineDrm

class PersistentWidevineConfigFactory : DrmConfigFactory() {
    override fun createKeySystemConfiguration(widevineDrm: WidevineDrm): KeySystemConfiguration {
        val headers = mapOf("X-AxDRM-Message" to widevineDrm.token)
        // Requesting PERSISTENT licensing is the only difference from WidevineConfigFactory.
        return KeySystemConfiguration.Builder(widevineDrm.licenseUrl).headers(headers)
            .licenseType(LicenseType.PERSISTENT)
            .build()
    }
}
