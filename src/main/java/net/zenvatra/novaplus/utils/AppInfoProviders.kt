/*
 * Wraps build and device facts for injection: version name and code from BuildConfig in distinct
 * inline types, the device's name, and a tablet check by smallest screen width.
 */
package net.zenvatra.novaplus.utils

import android.content.Context
import android.os.Build
import android.provider.Settings
import net.zenvatra.novaplus.BuildConfig

@JvmInline
value class VersionName(val value: String)

@JvmInline
value class AppVersionName(val value: String)

@JvmInline
value class VersionCode(val value: Int)

class UtilsProvider {
    val versionName = VersionName(BuildConfig.VERSION_NAME)
    /**
     * The same string as versionName, under a type of its own.
     */
    val appVersionName = AppVersionName(BuildConfig.VERSION_NAME)
}

class AppVersionProvider {
    val versionCode = VersionCode(BuildConfig.VERSION_CODE)
}

/**
 * The name the user gave the device, else its maker and model.
 */
class DeviceNameProvider(private val context: Context) {
    /**
     * Read on each access, so a name changed later is picked up.
     */
    val deviceName: String
        get() = Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME)
            ?: "${Build.MANUFACTURER} ${Build.MODEL}"
}

object DeviceUtils {
    /**
     * The smallest width ignores orientation: a 411 dp phone gives false, a 600 dp one true.
     */
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600
}

fun Context.isTablet(): Boolean = DeviceUtils.isTablet(this)
