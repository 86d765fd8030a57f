/*
 * Hosts the login flow: a Compose onboarding screen driven by OnboardingState, with operator,
 * partner and message fragments stacked over it. The view model emits LoginRoute values, and open
 * turns each one into a fragment or into finishing the login. The launching intent's deep link is
 * handed to the view model once, then passed on to the post-login message and to the next screen.
 */
package net.zenvatra.novaplus.login.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.base.utils.makeSnackbar
import net.zenvatra.novaplus.domain.deeplink.DeepLink
import net.zenvatra.novaplus.login.screens.message.PostLoginMessageFragment
import net.zenvatra.novaplus.login.screens.message.PostLoginMessageFragmentArgs
import net.zenvatra.novaplus.login.screens.onboarding.OnboardingScreen
import net.zenvatra.novaplus.login.screens.onboarding.OnboardingState
import net.zenvatra.novaplus.login.screens.onboarding.login.LoginRoute
import net.zenvatra.novaplus.login.screens.orange.OrangeLoginFragment
import net.zenvatra.novaplus.login.screens.partner.login.PartnerLoginFragment
import net.zenvatra.novaplus.login.screens.telekom.TelekomLoginFragment
import net.zenvatra.novaplus.navigation.DeepLinkNavigator
import net.zenvatra.novaplus.navigation.MainRouter
import net.zenvatra.novaplus.profiles.data.ProfilesRepository
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * The login: the onboarding screen with its login modal, and over it the operators' and partners'
 * logins and the message after a partner's login.
 */
class LoginActivity : AppCompatActivity() {

    private val onboarding: OnboardingState by viewModel()
    private val mainRouter: MainRouter by inject()
    private val profilesRepository: ProfilesRepository by inject()

    /**
     * Read from the intent on each access; it is null when the activity was started without a
     * link.
     */
    private val deepLink: DeepLink? get() = IntentCompat.getParcelableExtra(intent, EXTRA_DEEP_LINK, DeepLink::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            NovaTheme {
                // Recomposes on every screen-state change; the view model receives the user's
                // actions.
                OnboardingScreen(onboarding.screenState.collectAsState().value, onboarding)
            }
        }
        lifecycleScope.launch {
            // Routes are collected only while the activity is started, so fragment transactions
            // are not committed after it stops.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                onboarding.routes.collect(::open)
            }
        }
        // The backend's word on a refused login that the login sheet does not show (a partner's code from the link).
        onboarding.loginErrorHandler.invalidCredentialsLiveEvent.observe(this) { message ->
            if (!onboarding.screenState.value.loginModal.isVisible) findViewById<View>(android.R.id.content)?.makeSnackbar(message)
        }
        // This runs only on the first creation. After recreation, the surviving view model has
        // already handled the link, and handling it again could repeat the partner-code login.
        if (savedInstanceState == null) onboarding.onDeepLink(deepLink)
    }

    private fun open(route: LoginRoute) = when (route) {
        LoginRoute.LoggedIn -> onLoginSuccess()
        is LoginRoute.PartnerWebLogin -> show(PartnerLoginFragment.newInstance(route.partnerLogin))
        LoginRoute.OrangeLogin -> show(OrangeLoginFragment())
        LoginRoute.TelekomLogin -> show(TelekomLoginFragment())
        is LoginRoute.Message ->
            show(PostLoginMessageFragment().apply { arguments = PostLoginMessageFragmentArgs(route.message, deepLink).toBundle() })
    }

    private fun show(fragment: Fragment) {
        // Replacing the content view and adding to the back stack lets Back return to the
        // onboarding screen.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).addToBackStack(null).commit()
    }

    /**
     * Back to the screen that asked for the login, else on to the main screen at the deep link, or
     * first to the choice of the profile where the account has several.
     */
    fun onLoginSuccess() {
        // Set when a caller started the login for a result: the caller gets RESULT_OK, and the
        // user stays on the caller's screen.
        if (intent.getBooleanExtra(EXTRA_RESULT_NEEDED, false)) {
            setResult(RESULT_OK)
            finish()
            return
        }
        lifecycleScope.launch {
            // Takes only the first profile-selection emission. A failure or a null counts as no
            // profiles, which leads to the main screen.
            val profiles = runCatching { profilesRepository.observeUserProfilesSelection().first()?.profiles }
                .onFailure { Timber.w(it, "Profiles after login failed") }
                .getOrNull().orEmpty()
            // With two or more profiles, the deep link goes through DeepLinkNavigator; with zero
            // or one, the main screen opens in a fresh task.
            if (profiles.size > 1) {
                get<DeepLinkNavigator>().navigate(this@LoginActivity, deepLink)
            } else {
                // NEW_TASK with CLEAR_TASK removes every earlier activity, so Back from the main
                // screen does not return to the login.
                startActivity(
                    mainRouter.buildIntent(this@LoginActivity, deepLink)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
            }
            // Runs after either branch, inside the coroutine, so the activity closes only once the
            // next screen has been started.
            finish()
        }
    }

    companion object {
        private const val EXTRA_RESULT_NEEDED = "result_needed"
        private const val EXTRA_DEEP_LINK = "deep_link"

        /**
         * isResultNeeded decides whether onLoginSuccess returns a result or starts the main
         * screen.
         */
        fun newIntent(context: Context, isResultNeeded: Boolean, deepLink: DeepLink? = null): Intent =
            Intent(context, LoginActivity::class.java)
                .putExtra(EXTRA_RESULT_NEEDED, isResultNeeded)
                .putExtra(EXTRA_DEEP_LINK, deepLink)
    }
}
