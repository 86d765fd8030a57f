/*
 * Opens the user subscription screen by starting the shared FragmentActivity host with
 * UserSubscriptionFragment named as its content, so callers need only the UserSubscriptionRoute
 * interface.
 */
package net.zenvatra.novaplus.main.navigation

import androidx.fragment.app.Fragment
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.main.screens.profile.settings.usersubscription.UserSubscriptionFragment
import net.zenvatra.novaplus.navigation.UserSubscriptionRoute

class UserSubscriptionRouteImpl : UserSubscriptionRoute {

    override fun openUserSubscription(fragment: Fragment) {
        // The launch starts from the calling fragment. The null in the slot where
        // DownloadsListScreen passes ErrorFragment arguments means the subscription fragment gets
        // no arguments.
        fragment.startActivity(
            FragmentActivity.createIntent(
                fragment.activity,
                FragmentActivity::class.java,
                UserSubscriptionFragment::class.java.name,
                null,
                null,
                false
            )
        )
    }

}
