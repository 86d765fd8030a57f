/*
 * Builds a Widevine key system for the stream's license URL, with its token in a request header
 * and no license type set on the builder.
 */
package libraries.player.loader.license

import com.valsafen.android.api.source.drm.KeySystemConfiguration
import libraries.player.domain.sources.specific.media.drm.WidevineDrm

class WidevineConfigFactory : DrmConfigFactory() {
    override fun createKeySystemConfiguration(widevineDrm: WidevineDrm): KeySystemConfiguration {
        val headers = mapOf("X-AxDRM-Message" to widevineDrm.token)
        return KeySystemConfiguration.Builder(widevineDrm.licenseUrl).headers(headers)
            .build()
    }
}
