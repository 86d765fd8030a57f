/*
 * Starts the leave-kids-profile screen in the fragment host activity from the given fragment, with
 * no fragment arguments and no result read back.
 */
package net.zenvatra.novaplus.profiles.ui.navigation

import androidx.fragment.app.Fragment
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.navigation.BottomNavRouter
import net.zenvatra.novaplus.profiles.ui.screens.leavekids.LeaveKidsProfileFragment

class LeaveKidsRouteImpl : BottomNavRouter {
    override fun navigateToLeaveKids(fragment: Fragment) {
        fragment.startActivity(
            FragmentActivity.createIntent(
                fragment.activity,
                FragmentActivity::class.java,
                LeaveKidsProfileFragment::class.java.name,
                null,
                null,
                false
            )
        )
    }
}
