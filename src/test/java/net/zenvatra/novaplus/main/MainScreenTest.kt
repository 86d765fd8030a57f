package net.zenvatra.novaplus.main

import net.zenvatra.novaplus.startBackendStandIn
import net.zenvatra.novaplus.stopStandIn
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.NovaBackend
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.auth.model.repository.AuthRepository
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.repository.trackingconfig.TrackingConfigRepository
import net.zenvatra.novaplus.domain.LiveChannel
import net.zenvatra.novaplus.main.screens.MainActivity
import net.zenvatra.novaplus.navigation.AccountNotVerifiedRoute
import net.zenvatra.novaplus.navigation.DeepLinkNavigator
import net.zenvatra.novaplus.navigation.NavigationRouter
import net.zenvatra.novaplus.navigation.NoticeNavigator
import net.zenvatra.novaplus.playerdelegate.OpenPlayerDelegate
import net.zenvatra.novaplus.playerdelegate.PlayerDelegate
import net.zenvatra.novaplus.playerdelegate.PlayerScreen
import net.zenvatra.novaplus.utils.AwaitingScope
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app, signed in, on its main screen against the backend stand-in. The detail and the player
 * come with their own parts: here the navigator and the player delegate that the screens call
 * record what reaches them.
 */
@RunWith(RobolectricTestRunner::class)
abstract class MainScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /** The contents whose detail a tap opened. */
    protected val details = mutableListOf<Content>()

    /** The contents and channels that a play tap handed to the player. */
    protected val played = mutableListOf<Any>()

    @Before
    fun signInWithRecordingNavigators() {
        loadKoinModules(module {
            single<NavigationRouter> {
                object : NavigationRouter {
                    override fun openDetail(fragment: androidx.fragment.app.Fragment, content: Content) { details += content }
                }
            }
            single<OpenPlayerDelegate> {
                object : OpenPlayerDelegate {
                    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
                    override fun attachScreen(screen: PlayerScreen, controller: PlayerDelegate) {}
                    override fun openLiveChannel(liveChannel: LiveChannel, onOpen: () -> Unit) { played += liveChannel }
                    override fun openContent(content: Content, continueWatching: Boolean, onOpen: () -> Unit, onlyOffline: Boolean) { played += content }
                    override fun cancelOpening() {}
                    override fun onPlayerErrorShown() {}
                }
            }
            // The screen blocker's and the profile picker's routes come with their own parts; no
            // test here reaches them.
            single<NoticeNavigator> {
                object : NoticeNavigator {
                    override fun openNotice(fragment: androidx.fragment.app.Fragment, notice: net.zenvatra.novaplus.domain.Notice) = error("Not reached")
                }
            }
            single<DeepLinkNavigator> {
                object : DeepLinkNavigator {
                    override fun navigate(activity: android.app.Activity, deepLink: net.zenvatra.novaplus.domain.deeplink.DeepLink?) = error("Not reached")
                }
            }
            single<AccountNotVerifiedRoute> {
                object : AccountNotVerifiedRoute {
                    override fun navigate(fragment: androidx.fragment.app.Fragment) = error("Not reached")
                    override fun open(activity: android.app.Activity) = error("Not reached")
                }
            }
        })
        // The app's start speaks to the backend first; a sign-in meanwhile would be undone by it.
        idleUntil { runBlocking { get<TrackingConfigRepository>().getTrackingConfigSettings().id.isNotEmpty() } }
        // Its other anonymous requests end too: a refused one answered later would end the new session.
        runBlocking { get<AwaitingScope>().coroutineContext.job.children.forEach { it.join() } }
        runBlocking { get<AuthRepository>().login("viewer@example.org", "viewer-pass") }
    }

    protected inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** The main screen with the tab of [itemId] chosen in its bottom navigation. */
    protected fun launchTab(itemId: Int): ActivityScenario<MainActivity> =
        ActivityScenario.launch(MainActivity::class.java).also { scenario ->
            scenario.onActivity { it.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = itemId }
        }

    protected fun waitForText(text: String, substring: Boolean = false) = compose.waitUntil(TIMEOUT) {
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
    }

    /** The shown view whose text is [text], once the screen shows it ([before] runs before each look). */
    protected fun <A : android.app.Activity> ActivityScenario<A>.waitForView(text: String, before: () -> Unit = {}): TextView {
        var found: TextView? = null
        idleUntil {
            before()
            onActivity { found = it.window.decorView.findShownText(text) }
            found != null
        }
        return found!!
    }

    private fun View.findShownText(text: String): TextView? = when {
        !isShown -> null
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findShownText(text) }
        else -> null
    }

    /** The view and every view inside it. */
    protected fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all() } } ?: emptyList())

    /** The next screen that the app starts. */
    protected fun nextStarted(): Intent {
        var next: Intent? = null
        idleUntil { shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /** Taps the view, or the nearest of its parents that takes taps. */
    protected fun View.tap() {
        var view: View = this
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        idle()
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [condition] holds, while the app's work on other threads goes on. */
    protected fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + TIMEOUT
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "Timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    companion object {
        const val TIMEOUT = 10_000L
        lateinit var backend: NovaBackend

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
