package net.zenvatra.novaplus.navigation

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import net.zenvatra.novaplus.domain.deeplink.DeepLink

/**
 * Opens the main screen, at the place a deep link names.
 */
interface MainRouter {
    fun buildIntent(context: Context, deepLink: DeepLink? = null): Intent

    fun navigate(fragment: Fragment, deepLink: DeepLink?)
}
