/*
 * Builds the intent that opens MainActivity with an optional deep link, and starts it from a
 * fragment as a fresh task.
 */
package net.zenvatra.novaplus.main.navigation

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import net.zenvatra.novaplus.domain.deeplink.DeepLink
import net.zenvatra.novaplus.main.screens.MainActivity
import net.zenvatra.novaplus.navigation.MainRouter

class MainRouterImpl : MainRouter {

    /**
     * With a null deepLink the main screen finds no link and opens its default tab.
     */
    override fun buildIntent(context: Context, deepLink: DeepLink?): Intent = MainActivity.newIntent(context, deepLink)

    /**
     * The main screen replaces the fragment's task, so back does not return to it.
     */
    override fun navigate(fragment: Fragment, deepLink: DeepLink?) {
        // NEW_TASK together with CLEAR_TASK finishes every activity of the existing task before
        // MainActivity starts.
        fragment.startActivity(
            buildIntent(fragment.requireContext(), deepLink)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }
}
