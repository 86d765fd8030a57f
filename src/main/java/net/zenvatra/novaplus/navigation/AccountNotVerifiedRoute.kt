package net.zenvatra.novaplus.navigation

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * Opens the screen that asks the user to verify the account's e-mail.
 */
interface AccountNotVerifiedRoute {
    fun navigate(fragment: Fragment)

    fun open(activity: Activity)
}
