/*
 * Sends the user to profile selection as the only screen of a fresh task, passing the optional
 * deep link into the screen's arguments.
 */
package net.zenvatra.novaplus.profiles.ui.navigation

import android.app.Activity
import android.content.Intent
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.domain.deeplink.DeepLink
import net.zenvatra.novaplus.navigation.DeepLinkNavigator
import net.zenvatra.novaplus.profiles.ui.screens.select.SelectProfileScreen

class SelectProfileRouteImpl : DeepLinkNavigator {
    override fun navigate(activity: Activity, deepLink: DeepLink?) {
        val args = SelectProfileScreen.createArgs(deepLink)
        val intent = FragmentActivity.createIntent(
            context = activity,
            fragmentName = SelectProfileScreen::class.java.name,
            fragmentArgs = args,
            provideToolbar = false
        )
        // CLEAR_TASK needs NEW_TASK and removes every activity of the current task, including the
        // caller, so Back cannot return to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
    }
}
