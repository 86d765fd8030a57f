package net.zenvatra.novaplus.login.screens.onboarding

import android.content.Context
import android.content.Intent
import android.net.Uri
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.login.LoginBuildConfig
import net.zenvatra.novaplus.login.screens.apipicker.ApiPickerFragment

/**
 * Opens what the onboarding screen offers beside the login: the registration on the web site and
 * the choice of the backend.
 */
class OnboardingNavigator(private val context: Context) {

    fun openRegistration() = open(Intent(Intent.ACTION_VIEW, Uri.parse(LoginBuildConfig.PREMIUM_URL)))

    fun openApiPicker() =
        open(FragmentActivity.createIntent(context, fragmentName = ApiPickerFragment::class.java.name, provideToolbar = false))

    private fun open(intent: Intent) = context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
