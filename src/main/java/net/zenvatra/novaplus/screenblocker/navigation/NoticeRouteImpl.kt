/*
 * Opens a Notice in ScreenBlockerActivity. The notice is packed into fragment arguments by
 * NoticeFragment.createArguments. It goes with NoticeFragment's class name into
 * FragmentActivity.createIntent, and the calling fragment then starts the intent.
 */
package net.zenvatra.novaplus.screenblocker.navigation

import androidx.fragment.app.Fragment
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.domain.Notice
import net.zenvatra.novaplus.navigation.NoticeNavigator
import net.zenvatra.novaplus.screenblocker.screens.ScreenBlockerActivity
import net.zenvatra.novaplus.screenblocker.screens.updatenotice.NoticeFragment

class NoticeRouteImpl : NoticeNavigator {

    override fun openNotice(fragment: Fragment, notice: Notice) {
        val className = NoticeFragment::class.java.name
        // The notice travels inside the intent as fragment arguments, so this class keeps no
        // reference to it.
        val arguments = NoticeFragment.createArguments(notice)
        val intent = FragmentActivity.createIntent(
            context = fragment.activity,
            activityClass = ScreenBlockerActivity::class.java,
            fragmentName = className,
            fragmentArgs = arguments,
            null,
            provideToolbar = false,
        )
        // Fragment.startActivity throws if the fragment is not attached to a host.
        fragment.startActivity(intent)
    }
}
