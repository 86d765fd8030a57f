/*
 * Runs each login route of LoginActivity under Robolectric against a backend started once for the
 * class. It checks the result by the next started activity's intent, by Compose nodes, or by what
 * the backend recorded. onboarding() launches the login activity and settles its requests before
 * the test body runs. waitUntil pumps the main looper up to a 10-second deadline, and waitFor and
 * tapWhenSettled use Compose's own wait. Robolectric records started activities without launching
 * them, so tests read them from the shadow application and launch them only to go on.
 */
package net.zenvatra.novaplus.login

import net.zenvatra.novaplus.startBackendStandIn
import net.zenvatra.novaplus.stopStandIn
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.NovaBackend
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import net.zenvatra.novaplus.auth.model.repository.AuthRepository
import net.zenvatra.novaplus.base.screens.fragment.BaseFragment
import net.zenvatra.novaplus.domain.SessionManager2
import net.zenvatra.novaplus.login.domain.RegistrationState
import net.zenvatra.novaplus.login.screens.LoginActivity
import net.zenvatra.novaplus.login.screens.telekom.TelekomLoginLayout
import net.zenvatra.novaplus.main.screens.MainActivity
import net.zenvatra.novaplus.navigation.LoginNavigator
import net.zenvatra.novaplus.profiles.data.ProfilesRepository
import net.zenvatra.novaplus.profiles.ui.screens.select.SelectProfileScreen
import net.zenvatra.novaplus.router.RouterActivity
import net.zenvatra.novaplus.user.model.repository.ProfileUpdate
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Each way to log in, from the onboarding screen, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1000dp")
class LoginTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Robolectric binds a service with no binder, which the sessions' client of the crash reports can't use. */
    @Before
    fun noSessionsService() = shadowOf(app).declareComponentUnbindable(ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"))

    @Test
    fun emailLoginTellsOfEmptyFieldsAndTheServersWordOnAWrongPasswordThenLandsOnMain() {
        onboarding {
            compose.onNodeWithText("Create an account").assertDoesNotExist()
            compose.onNodeWithText("local").assertDoesNotExist()
            compose.onNodeWithText("Log in").performClick()
            compose.onNodeWithText("Sign in").assertIsNotEnabled()
            compose.onNodeWithText("E-mail").performTextInput("viewer@example.org")
            compose.onNodeWithText("Password").performTextInput("wrong")
            compose.onNodeWithText("Sign in").performClick()
            waitFor("The e-mail or the password is wrong.")
            compose.onNodeWithText("Password").performTextReplacement("viewer-pass")
            compose.onNodeWithText("Sign in").performClick()
            nextScreen(MainActivity::class.java)
        }
    }

    @Test
    fun loginAskedForAResultGoesBackWithIt() {
        ActivityScenario.launch(FragmentActivity::class.java).use { scenario ->
            scenario.onActivity { get<LoginNavigator>().openLoginFromActivity(it, LoginNavigator.NavigationMode.ForResult(7)) }
            val login = nextScreen(LoginActivity::class.java)
            ActivityScenario.launchActivityForResult<LoginActivity>(login).use { loginScenario ->
                logIn("viewer@example.org", "viewer-pass")
                // Polls until the login activity is finishing, and only then reads its result.
                waitUntil { var finishing = false; loginScenario.onActivity { finishing = it.isFinishing }; finishing }
                assertEquals(Activity.RESULT_OK, loginScenario.result.resultCode)
            }
        }
    }

    @Test
    fun forgottenPasswordSendsTheRequestAndConfirmsIt() {
        onboarding {
            compose.onNodeWithText("Log in").performClick()
            compose.onNodeWithText("E-mail").performTextInput("viewer@example.org")
            compose.onNodeWithText("Forgotten password?").performClick()
            compose.onNodeWithText("Send").performClick()
            waitFor("We have sent you an e-mail with a link to set a new password.")
            // The backend records each address that asked for a password reset.
            assertTrue("viewer@example.org" in backend.passwordResetRequests)
        }
    }

    @Test
    fun registrationWhereTheFlagEnablesItOpensTheWebSite() {
        // Overrides RegistrationState, so the onboarding offers account creation and opens the
        // premium URL in an ACTION_VIEW intent.
        loadKoinModules(module { single { RegistrationState.ENABLED } })
        onboarding {
            compose.onNodeWithText("Create an account").performClick()
            assertEquals(LoginBuildConfig.PREMIUM_URL, nextIntent(Intent.ACTION_VIEW).dataString)
        }
    }

    @Test
    fun partnerPickedFromTheDropdownSignsInOnItsPage() {
        onboarding {
            compose.onNodeWithText("Log in").performClick()
            tapWhenSettled("Log in with a partner")
            compose.onNodeWithText("Operator").performClick()
            compose.onNodeWithText("Harbour Fibre").assertExists()
            compose.onNodeWithText("Northwind Cable").performClick()
            compose.onNodeWithText("Sign in").performClick()
            // The partner's page must load, and its redirect with a code must bring the app back.
            signInOnThePage(it, backend.baseUrl + "partner/authorize", backend.baseUrl + "partner/callback?code=c1")
            nextScreen(MainActivity::class.java)
        }
    }

    @Test
    fun operatorSingleSignOnSignsIn() {
        onboarding {
            compose.onNodeWithText("Log in").performClick()
            tapWhenSettled("Log in with your mobile operator")
            signInOnThePage(it, backend.baseUrl + "sso/authorize", backend.baseUrl + "sso/callback?code=c2")
            nextScreen(MainActivity::class.java)
        }
    }

    @Test
    fun tvOperatorFormTellsOfAnEmptyFieldAndSignsIn() {
        onboarding { scenario ->
            compose.onNodeWithText("Log in").performClick()
            tapWhenSettled("Log in with your TV operator")
            idle()
            // The form is the last fragment's layout; this runs on the activity's thread. Typing a
            // password then clearing it sets the field's error and disables the button, and a real
            // password then signs in.
            scenario.onActivity { activity ->
                val form = (activity.supportFragmentManager.fragments.last() as BaseFragment<*>).layout as TelekomLoginLayout
                form.editTextEmail.setText("tv-user")
                form.editTextPassword.setText("x")
                form.editTextPassword.setText("")
                assertEquals("Fill in this field", form.inputLayoutPassword.error)
                assertFalse(form.btnLogin.isEnabled)
                form.editTextPassword.setText("tv-pass")
                form.btnLogin.performClick()
            }
            nextScreen(MainActivity::class.java)
        }
    }

    @Test
    fun partnerCodeFromALinkLogsInShowsTheMessageThenMain() {
        // A freshly issued code is redeemed: the link through RouterActivity leads to
        // LoginActivity, which shows the partner's message before main.
        val code = backend.issuePartnerCode("cable-1")
        ActivityScenario.launch<Activity>(Intent(app, RouterActivity::class.java).setData(Uri.parse("https://example.org/movies?pID=cable-1&pDATA=$code"))).use {
            ActivityScenario.launch<Activity>(nextScreen(LoginActivity::class.java)).use {
                waitFor("Your Northwind Cable access now works in the app.")
                compose.onNodeWithText("Close").performClick()
                nextScreen(MainActivity::class.java)
            }
        }
    }

    @Test
    fun partnerCodeThatTheBackendRefusesShowsItsMessageOnTheOnboarding() {
        // The refused code is checked through the views, since its message is shown on the
        // onboarding rather than as a Compose node.
        ActivityScenario.launch<Activity>(Intent(app, RouterActivity::class.java).setData(Uri.parse("https://example.org/?pID=cable-1&pDATA=used-code"))).use {
            ActivityScenario.launch<LoginActivity>(nextScreen(LoginActivity::class.java)).use { onboarding ->
                waitUntil { var shown = false; onboarding.onActivity { shown = it.window.decorView.shows("The partner's code is not valid.") }; shown }
                compose.onNodeWithText("Log in").assertExists()
            }
        }
    }

    @Test
    fun loginToAnAccountWithSeveralProfilesLandsOnTheProfileChoice() {
        // An account with a second profile is made, then logged out so the onboarding starts
        // signed out.
        runBlocking {
            get<AuthRepository>().register("family@example.org", "family-pass", false)
            get<ProfilesRepository>().updateProfile(ProfileUpdate("Kids", null, null, null, null))
            get<SessionManager2>().logout()
        }
        onboarding {
            logIn("family@example.org", "family-pass")
            // The profile choice is a fragment screen, named in the intent's fragment_name extra.
            assertEquals(SelectProfileScreen::class.java.name, nextScreen(FragmentActivity::class.java).getStringExtra("fragment_name"))
        }
    }

    /**
     * Settles before the body so that the login sheet already knows the partners from app init.
     */
    private fun onboarding(block: (ActivityScenario<LoginActivity>) -> Unit) =
        ActivityScenario.launch(LoginActivity::class.java).use { settle(); block(it) }

    /** Lets the onboarding's requests (app init's partners among them) come back: the login sheet shows the partners known when it opens. */
    private fun settle() {
        // Waits until the HTTP dispatcher has no running or queued calls, then idles once more so
        // that their callbacks posted to the main looper run.
        val calls = get<OkHttpClient>().dispatcher
        waitUntil { calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0 }
        idle()
    }

    private fun logIn(email: String, password: String) {
        compose.onNodeWithText("Log in").performClick()
        compose.onNodeWithText("E-mail").performTextInput(email)
        compose.onNodeWithText("Password").performTextInput(password)
        compose.onNodeWithText("Sign in").performClick()
    }

    /** The sign-in page opens, and comes back to the app with a code. */
    private fun signInOnThePage(scenario: ActivityScenario<LoginActivity>, page: String, redirect: String) {
        // Idles first so that the WebView has loaded its page.
        idle()
        lateinit var webView: WebView
        scenario.onActivity { webView = it.window.decorView.findWebView()!! }
        // A prefix check, so the page's query parameters don't matter.
        assertTrue(shadowOf(webView).lastLoadedUrl.startsWith(page))
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(redirect)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The WebView's client must claim the redirect, returning true, which is how the code
        // reaches the app.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request))
    }

    /**
     * Only a shown view and its subtree count, so hidden copies of the text don't match.
     */
    private fun View.shows(text: String): Boolean =
        isShown && (this is TextView && this.text.toString() == text || this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) })

    /**
     * Depth first, returning the first WebView found.
     */
    private fun View.findWebView(): WebView? =
        this as? WebView ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).findWebView() } }

    /** Taps the login sheet's button once the sheet has settled after the partners from app init came in. */
    private fun tapWhenSettled(text: String) = compose.waitUntil(TIMEOUT) { runCatching { compose.onNodeWithText(text).performClick() }.isSuccess }

    /**
     * fetchSemanticsNodes returns an empty list instead of failing while the text is absent.
     */
    private fun waitFor(text: String) = compose.waitUntil(TIMEOUT) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + TIMEOUT
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "Timed out" }
            idle()
            Thread.sleep(20)
        }
    }

    private fun nextIntent(action: String? = null): Intent {
        var next: Intent? = null
        // nextStartedActivity removes each intent it returns, so one with another action is
        // dropped, not kept for later.
        waitUntil { shadowOf(app).nextStartedActivity?.takeIf { action == null || it.action == action }?.also { next = it } != null }
        return next!!
    }

    /** The screen that the app starts next, once its work on other threads is done. */
    private fun nextScreen(screen: Class<out Activity>): Intent =
        nextIntent().also { assertEquals(screen.name, it.component?.className) }

    /**
     * Reads Koin's global context, the one that the app under test started.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    companion object {
        // The time limit in milliseconds for every wait in this class.
        private const val TIMEOUT = 10_000L
        private lateinit var backend: NovaBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // One backend serves all tests of the class and is stopped after the last.
            backend = startBackendStandIn()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stopStandIn()
        }
    }
}
