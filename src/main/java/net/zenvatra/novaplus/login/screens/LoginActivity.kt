package net.zenvatra.novaplus.login.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.core.content.IntentCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.domain.deeplink.DeepLink
import net.zenvatra.novaplus.login.screens.onboarding.OnboardingScreen
import net.zenvatra.novaplus.login.screens.onboarding.OnboardingState
import net.zenvatra.novaplus.navigation.MainRouter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The login: the onboarding screen with its login modal.
 */
class LoginActivity : AppCompatActivity() {

    private val onboarding: OnboardingState by viewModel()
    private val mainRouter: MainRouter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            NovaTheme {
                OnboardingScreen(onboarding.screenState.collectAsState().value, onboarding)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                onboarding.loginSuccess.collect { onLoginSuccess() }
            }
        }
    }

    /**
     * Back to the screen that asked for the login, else on to the main screen at the deep link.
     */
    fun onLoginSuccess() {
        if (intent.getBooleanExtra(EXTRA_RESULT_NEEDED, false)) {
            setResult(RESULT_OK)
        } else {
            val deepLink = IntentCompat.getParcelableExtra(intent, EXTRA_DEEP_LINK, DeepLink::class.java)
            startActivity(
                mainRouter.buildIntent(this, deepLink)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
        finish()
    }

    companion object {
        private const val EXTRA_RESULT_NEEDED = "result_needed"
        private const val EXTRA_DEEP_LINK = "deep_link"

        fun newIntent(context: Context, isResultNeeded: Boolean, deepLink: DeepLink? = null): Intent =
            Intent(context, LoginActivity::class.java)
                .putExtra(EXTRA_RESULT_NEEDED, isResultNeeded)
                .putExtra(EXTRA_DEEP_LINK, deepLink)
    }
}
