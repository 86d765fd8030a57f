/*
 * Declares two ways to reach the settings: navigating from a fragment, or building an Intent for a
 * context to start.
 */
package net.zenvatra.novaplus.navigation

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Opens the app's settings.
 */
interface SettingsRoute {
    fun openSettings(fragment: Fragment)

    fun createSettingsIntent(context: Context): Intent
}
