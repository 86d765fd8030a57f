package net.zenvatra.novaplus.navigation

import android.app.Activity
import androidx.fragment.app.Fragment
import net.zenvatra.novaplus.domain.deeplink.DeepLink

/**
 * Opens the login screen, over a new task or for a result.
 */
interface LoginNavigator {
    fun openLoginFromFragment(fragment: Fragment, mode: NavigationMode)

    fun openLoginFromActivity(activity: Activity, mode: NavigationMode, deepLink: DeepLink? = null)

    sealed class NavigationMode {
        object NewTask : NavigationMode()

        /** The login comes back to the screen that opened it; with a request code, as its result. */
        data class ForResult(val requestCode: Int? = null) : NavigationMode()
    }
}
