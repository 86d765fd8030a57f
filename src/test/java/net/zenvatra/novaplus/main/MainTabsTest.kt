/*
 * Checks that choosing the Upcoming tab again keeps the fragment already in the container. The
 * test keeps the shown fragment, sets the same selected item id on the bottom navigation, and
 * compares the result by identity.
 */
package net.zenvatra.novaplus.main

import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertSame
import org.junit.Test

class MainTabsTest : MainScreenTest() {

    @Test
    fun aTabChosenAgainKeepsItsScreen() {
        launchTab(R.id.Navigation_Upcoming).use { main ->
            idle()
            main.onActivity { activity ->
                val shown = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
                activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.Navigation_Upcoming
                // Running the pending transactions first means a replacement fragment would
                // already be in the container, so the identity check cannot pass just because a
                // commit has not run yet.
                activity.supportFragmentManager.executePendingTransactions()
                assertSame(shown, activity.supportFragmentManager.findFragmentById(R.id.fragment_container))
            }
        }
    }
}
