package net.zenvatra.novaplus.navigation

import androidx.fragment.app.Fragment

/**
 * Opens the user's subscription: the current plan and the plans to pick.
 */
interface UserSubscriptionRoute {
    fun openUserSubscription(fragment: Fragment)
}
