/*
 * Starts the screen that tells users their account is not verified. Both methods build the same
 * intent: ScreenBlockerActivity hosting AccountNotVerifiedFragment, with no fragment arguments and
 * no toolbar. navigate starts it from a Fragment, and open starts it from an Activity.
 */
package net.zenvatra.novaplus.screenblocker.navigation

import android.app.Activity
import androidx.fragment.app.Fragment
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.navigation.AccountNotVerifiedRoute
import net.zenvatra.novaplus.screenblocker.screens.ScreenBlockerActivity
import net.zenvatra.novaplus.screenblocker.screens.accountnotverified.AccountNotVerifiedFragment

class AccountNotVerifiedRouteImpl : AccountNotVerifiedRoute {

    override fun navigate(fragment: Fragment) {
        // The hosted fragment is named by its fully qualified class name, not passed as an
        // instance.
        val className = AccountNotVerifiedFragment::class.java.name
        val intent = FragmentActivity.createIntent(
            context = fragment.activity,
            activityClass = ScreenBlockerActivity::class.java,
            fragmentName = className,
            fragmentArgs = null,
            null,
            provideToolbar = false,
        )
        fragment.startActivity(intent)
    }

    /**
     * Use this entry point when the caller has an Activity but no Fragment.
     */
    override fun open(activity: Activity) {
        val className = AccountNotVerifiedFragment::class.java.name
        val intent = FragmentActivity.createIntent(
            context = activity,
            activityClass = ScreenBlockerActivity::class.java,
            fragmentName = className,
            fragmentArgs = null,
            null,
            provideToolbar = false,
        )
        activity.startActivity(intent)
    }
}
