package net.zenvatra.novaplus.profiles.ui.navigation

import android.app.Activity
import androidx.core.os.bundleOf
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.navigation.ProfileNavigator
import net.zenvatra.novaplus.profiles.screens.edit.EditProfileArgs
import net.zenvatra.novaplus.profiles.ui.screens.edit.EditProfileFragment

/**
 * Opens the profile form: the profile's own, or an empty one for a new profile when there is no id.
 */
class EditProfileRouteImpl : ProfileNavigator {
    override fun openProfile(activity: Activity, profileId: String?) {
        val args = bundleOf(EditProfileFragment.ARGS to EditProfileArgs(profileId))
        activity.startActivity(FragmentActivity.createIntent(activity, fragmentName = EditProfileFragment::class.java.name, fragmentArgs = args, provideToolbar = false))
    }
}
