/*
 * Starts a FragmentActivity that hosts EpgDetailFragment with the given arguments, launched from
 * the fragment that asks.
 */
package net.zenvatra.novaplus.main.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.main.screens.epg.detail.EpgDetailFragment
import net.zenvatra.novaplus.navigation.FragmentArgsNavigator

/** Opens the TV guide programme's detail with the arguments that EpgDetailFragment built. */
class FragmentArgsNavigatorImpl : FragmentArgsNavigator {
    override fun navigateWithArgs(fragment: Fragment, args: Bundle) {
        // The detail fragment goes in by class name with args; fragment.activity is null while the
        // fragment is not attached to an activity.
        fragment.startActivity(
            FragmentActivity.createIntent(fragment.activity, FragmentActivity::class.java, EpgDetailFragment::class.java.name, args, null, false)
        )
    }
}
