/*
 * Starts LoginActivity from a fragment or an activity, choosing how by the NavigationMode it is
 * given. Both entry points build the intent with LoginActivity.newIntent and tell it whether a
 * result is expected, which holds only for ForResult. NewTask starts login in a fresh, cleared
 * task. ForResult hands the intent and its request code to a private launcher that picks between a
 * result start and a plain start. Only the activity path forwards a deep link to the login screen.
 */
package net.zenvatra.novaplus.login.navigation

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import net.zenvatra.novaplus.domain.deeplink.DeepLink
import net.zenvatra.novaplus.login.screens.LoginActivity
import net.zenvatra.novaplus.navigation.LoginNavigator
import net.zenvatra.novaplus.navigation.LoginNavigator.NavigationMode
import net.zenvatra.novaplus.navigation.LoginNavigator.NavigationMode.ForResult
import net.zenvatra.novaplus.navigation.LoginNavigator.NavigationMode.NewTask

class LoginRouteImpl : LoginNavigator {

    override fun openLoginFromFragment(fragment: Fragment, mode: NavigationMode) {
        val isResultNeeded = mode is ForResult
        val intent = LoginActivity.newIntent(fragment.requireContext(), isResultNeeded)
        when (mode) {
            NewTask -> {
                // Together with FLAG_ACTIVITY_CLEAR_TASK, this makes login the root of a new task
                // and finishes the activities already in it, so Back cannot return to the earlier
                // screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                fragment.startActivity(intent)
            }

            is ForResult -> {
                // Launching through the fragment delivers the result to this fragment's
                // onActivityResult rather than only to its host activity.
                launchFromFragment(fragment, intent, mode.requestCode)
            }
        }
    }

    override fun openLoginFromActivity(activity: Activity, mode: NavigationMode, deepLink: DeepLink?) {
        val isResultNeeded = mode is ForResult
        // The deep link, which may be null, is passed into the login intent here; the fragment
        // path has no way to pass one.
        val intent = LoginActivity.newIntent(activity, isResultNeeded, deepLink)
        when (mode) {
            NewTask -> {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
            }

            is ForResult -> {
                launchActivity(activity, intent, mode.requestCode)
            }
        }
    }

    /**
     * With a null request code, no result is expected and the activity is started plainly.
     */
    private fun launchActivity(activity: Activity, intent: Intent, requestCode: Int? = null) {
        if (requestCode != null) {
            activity.startActivityForResult(intent, requestCode)
        } else {
            activity.startActivity(intent)
        }
    }

    private fun launchFromFragment(fragment: Fragment, intent: Intent, requestCode: Int? = null) {
        if (requestCode != null) {
            fragment.startActivityForResult(intent, requestCode)
        } else {
            fragment.startActivity(intent)
        }
    }
}
