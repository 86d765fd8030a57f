package net.zenvatra.novaplus.networking.interceptors

import android.content.Context
import android.os.Build
import net.zenvatra.novaplus.utils.DeviceNameProvider
import net.zenvatra.novaplus.utils.DeviceUtils
import net.zenvatra.novaplus.utils.VersionCode
import net.zenvatra.novaplus.utils.VersionName
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.text.Normalizer
import java.util.Locale

/**
 * Added headers.
 *
 * DeviceType: Device type
 * DeviceOS: OS of the client
 * DeviceOSVersion: OS version of the client
 * DeviceManufacturer: Device manufacturer of the client
 * DeviceModel: Device model of the client
 * DeviceSubType: Specifies the device sub type
 * DeviceName: Device name
 * Version: Application version
 * AppBuildNumber: Build number of the application
 * DeviceId: Device identifier
 */
internal class AlrenexInterceptor(
    private val context: Context,
    private val deviceUuid: String,
    private val versionName: VersionName,
    private val versionCode: VersionCode,
    private val deviceNameProvider: DeviceNameProvider,
) : Interceptor {

    /**
     * Every header() call replaces any same-named header already on the request. X-DeviceOSVersion
     * carries the API level (e.g. "34"), not the release name.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder =
            chain.request().newBuilder()
                .header("X-DeviceType", "mobile")
                .header("X-DeviceOS", "Android")
                .header("X-DeviceOSVersion", Build.VERSION.SDK_INT.toString())
                .header("X-DeviceManufacturer", Build.BRAND.normalized)
                .header("X-DeviceModel", Build.MODEL.normalized)
                .header(
                    "X-DeviceSubType",
                    if (DeviceUtils.isTablet(context)) {
                        "tablet"
                    } else {
                        "smartphone"
                    }
                )
                .header("X-DeviceName", deviceNameProvider.deviceName.normalized)

                .header("X-Version", versionName.value)
                .header("X-AppBuildNumber", versionCode.value.toString())

        // The incoming User-Agent is read from the unmodified request, because the builder above
        // does not touch it.
        val headerValue =
            cz.alrenex.useragent.a.d(context).getUserAgentString(chain.request().header("User-Agent"))

        // Accept-Language follows the default locale at the time of each request, e.g. "cs-CZ".
        return chain.proceed(
            requestBuilder.header("User-Agent", headerValue)
                .header("X-Device-Id", deviceUuid)
                .header("Accept-Language", Locale.getDefault().toLanguageTag())
                .build()
        )
    }

    /**
     * Strips diacritics, other non-ASCII characters and line breaks so the value is usable as a header value.
     */
    private val String.normalized: String
        get() {
            // NFD splits an accented letter into its base letter plus a combining mark, so
            // dropping non-ASCII keeps the base: "Škoda" becomes "Skoda".
            val normalizedValue = Normalizer
                .normalize(
                    this,
                    Normalizer.Form.NFD
                )

            return normalizedValue
                .replace(
                    regex = "[^\\p{ASCII}]".toRegex(),
                    replacement = ""
                )
                .filterNot {
                    // CR and LF are ASCII and survive the regex. They are removed here because a
                    // header value containing them is rejected.
                    it == '\n' || it == '\r'
                }
        }
}
