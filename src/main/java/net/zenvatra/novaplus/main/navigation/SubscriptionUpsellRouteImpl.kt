/*
 * Opens the subscription upsell consent screen for a chosen AvailableSubscription by hosting
 * SubscriptionUpsellConsentsFragment in FragmentActivity.
 */
package net.zenvatra.novaplus.main.navigation

import androidx.fragment.app.Fragment
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.domain.UserSubscriptions.AvailableSubscription
import net.zenvatra.novaplus.navigation.SubscriptionNavigator
import net.zenvatra.novaplus.subscription.screens.partner.consent.SubscriptionUpsellConsentsFragment

class SubscriptionUpsellRouteImpl : SubscriptionNavigator {

    /**
     * The subscription is packed into the fragment arguments before the intent is built. The
     * intent comes from the host activity and is started by the fragment. Unlike the settings and
     * device management routes, the last createIntent argument here is true.
     */
    override fun openSubscription(fragment: Fragment, availableSubscription: AvailableSubscription) {
        val name = SubscriptionUpsellConsentsFragment::class.java.name
        val arguments = SubscriptionUpsellConsentsFragment.createArguments(availableSubscription)
        fragment.startActivity(
                FragmentActivity.createIntent(fragment.activity,
                        FragmentActivity::class.java, name, arguments, null, true)
        )
    }
}
