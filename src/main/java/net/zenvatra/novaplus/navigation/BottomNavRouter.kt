package net.zenvatra.novaplus.navigation

import androidx.fragment.app.Fragment

/**
 * Where the bottom navigation leads outside its tabs: out of a kids profile.
 */
interface BottomNavRouter {
    fun navigateToLeaveKids(fragment: Fragment)
}
