/*
 * Opens the settings screen by hosting SettingsFragment in FragmentActivity. It either starts the
 * screen from a fragment or returns an Intent for the caller to launch.
 */
package net.zenvatra.novaplus.main.navigation

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.main.screens.profile.settings.SettingsFragment
import net.zenvatra.novaplus.navigation.SettingsRoute

class SettingsRouteImpl : SettingsRoute {

    override fun openSettings(fragment: Fragment) {
        val name = SettingsFragment::class.java.name
        fragment.startActivity(
                FragmentActivity.createIntent(fragment.activity, FragmentActivity::class.java, name, null, null, false)
        )
    }

    /**
     * Unlike openSettings, this uses named arguments, sets provideToolbar to false and leaves the
     * other createIntent parameters at their defaults.
     */
    override fun createSettingsIntent(context: Context): Intent {
        val name = SettingsFragment::class.java.name
        return FragmentActivity.createIntent(context, fragmentName = name, provideToolbar = false)
    }
}
