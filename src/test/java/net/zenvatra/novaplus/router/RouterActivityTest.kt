package net.zenvatra.novaplus.router

import net.zenvatra.novaplus.startBackendStandIn
import net.zenvatra.novaplus.stopStandIn
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.content.IntentCompat
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.NovaBackend
import com.google.android.material.bottomnavigation.BottomNavigationView
import net.zenvatra.novaplus.R
import net.zenvatra.novaplus.domain.deeplink.DeepLink
import net.zenvatra.novaplus.domain.deeplink.DeepLinkCategory
import net.zenvatra.novaplus.login.screens.LoginActivity
import net.zenvatra.novaplus.main.screens.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RouterActivityTest {

    /**
     * The empty rule starts no activity; it finds the composed content of whatever the scenarios
     * launch.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun newUserOpeningAWebLinkIsRoutedToTheOnboardingWithTheBenefitsFromAppInitAndTheLink() {
        // An explicit intent to the router carrying the series web link. The router must turn its
        // path into an overview deep link for the series category with no further argument, and
        // hand it to the login screen under the deep_link extra.
        val webLink = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/series"), app, RouterActivity::class.java)
        ActivityScenario.launch<RouterActivity>(webLink).use {
            val login = nextScreen(LoginActivity::class.java)
            assertEquals(
                DeepLink.Overview(DeepLinkCategory.SERIES, null),
                IntentCompat.getParcelableExtra(login, "deep_link", DeepLink::class.java),
            )
            // Only the intent is known, so the login screen is launched from it as a plain
            // Activity.
            ActivityScenario.launch<Activity>(login).use {
                compose.waitUntil(TIMEOUT) { compose.onAllNodesWithText("Films and shows").fetchSemanticsNodes().isNotEmpty() }
                compose.onNodeWithText("Log in").assertExists()
            }
        }
    }

    @Test
    fun userWhoLogsInOnTheOnboardingLandsOnMainAndIsRoutedThereOnTheNextStart() {
        ActivityScenario.launch(RouterActivity::class.java).use {
            ActivityScenario.launch<Activity>(nextScreen(LoginActivity::class.java)).use {
                compose.onNodeWithText("Log in").performClick()
                compose.onNodeWithText("E-mail").performTextInput("viewer@example.org")
                compose.onNodeWithText("Password").performTextInput("viewer-pass")
                compose.onNodeWithText("Sign in").performClick()
                nextScreen(MainActivity::class.java)
            }
        }
        // A second start of the router in the same test must now skip the onboarding, since the
        // sign-in above is kept; the first tab of the bottom navigation reads Home.
        ActivityScenario.launch(RouterActivity::class.java).use {
            ActivityScenario.launch<Activity>(nextScreen(MainActivity::class.java)).use { main ->
                main.onActivity {
                    val tabs = it.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.menu
                    assertEquals("Home", tabs.getItem(0).title)
                }
            }
        }
    }

    /** The screen that the app starts next, once its work on other threads is done. */
    private fun nextScreen(screen: Class<out Activity>): Intent {
        // Polls for up to TIMEOUT, ten seconds, running the main looper between short sleeps so
        // that work finished on other threads can post its start.
        val deadline = System.currentTimeMillis() + TIMEOUT
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // Taking the next started intent consumes it, and the first one found must be for the
            // expected screen; a different one fails the assertion at once instead of being
            // skipped.
            shadowOf(app).nextStartedActivity?.let {
                assertEquals(screen.name, it.component?.className)
                return it
            }
            Thread.sleep(20)
        }
        throw AssertionError("${screen.simpleName} was not started")
    }

    companion object {
        private const val TIMEOUT = 10_000L
        private lateinit var backend: NovaBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = startBackendStandIn()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stopStandIn()
        }
    }
}
