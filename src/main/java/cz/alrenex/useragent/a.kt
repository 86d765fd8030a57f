package cz.alrenex.useragent

import android.content.Context
import android.os.Build

/**
 * The app's User-Agent: "<package>/<version> (Android <release>; <model>)", followed by the
 * HTTP client's own agent when there is one.
 */
class a private constructor(private val agent: String) {

    fun getUserAgentString(existing: String?): String = if (existing.isNullOrBlank()) agent else "$agent $existing"

    companion object {
        @Volatile
        private var instance: a? = null

        fun d(context: Context): a = instance ?: synchronized(this) {
            instance ?: run {
                val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
                a("${context.packageName}/$version (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})")
            }.also { instance = it }
        }
    }
}
