/*
 * Extension helpers read app details from a Context: the display label, a Media3 user-agent string
 * built from that label, the version code and name from the package manager, and the system
 * auto-rotate setting. The version readers branch on the SDK level so that newer package-manager
 * APIs are used where they exist.
 */
package com.evnorix.ottplayer.utils.extensions

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings

import androidx.media3.common.util.Util

fun Context.getLocaleLanguage(): String = resources.configuration.locale.language

fun Context.getApplicationName(): String = with(applicationInfo) {
    // The non-localized label is used when present; otherwise the label string resource is used.
    nonLocalizedLabel?.toString() ?: getString(labelRes)
}

fun Context.getUserAgent2(): String = Util.getUserAgent(this, getApplicationName())
fun Context.getVersionCode(): Long = with(
    packageManager.getPackageInfo(
        packageName,
        PackageManager.GET_META_DATA
    )
) {
    // From API 28 the long version code is read; older releases widen the int versionCode.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) longVersionCode else versionCode.toLong()
}

fun Context.getVersionName(): String = with(
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        packageManager.getPackageInfo(
            packageName,
            PackageManager.PackageInfoFlags.of(PackageManager.GET_META_DATA.toLong())
        )
    } else {
        packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
    }
) {
    versionName!!
}

internal val Context.isAutoRotateEnabled: Boolean
    get() {
        // A value of 1 means rotation is on; a missing setting defaults to 0 and reads as
        // disabled.
        return Settings.System.getInt(
            this.contentResolver,
            Settings.System.ACCELEROMETER_ROTATION,
            0
        ) == 1
    }
