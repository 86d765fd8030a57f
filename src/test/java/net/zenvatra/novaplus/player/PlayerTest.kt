package net.zenvatra.novaplus.player

import net.zenvatra.novaplus.startBackendStandIn
import net.zenvatra.novaplus.stopStandIn
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import backend.NovaBackend
import com.evnorix.ottplayer.OttPlayerFragment
import com.evnorix.ottplayer.OttPlayerFullscreenActivity
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.auth.model.repository.AuthRepository
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.ContentType
import net.zenvatra.novaplus.domain.repository.trackingconfig.TrackingConfigRepository
import net.zenvatra.novaplus.playerdelegate.PlayerDelegate
import net.zenvatra.novaplus.playerdelegate.PlayerDelegateForwarder
import net.zenvatra.novaplus.playerdelegate.fragmentScreen
import net.zenvatra.novaplus.utils.AwaitingScope
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The app against the backend stand-in, with a screen that plays as the app's screens do: its view
 * model delegates to the player delegate, and a play tap goes to the player delegate forwarder.
 */
@RunWith(RobolectricTestRunner::class)
abstract class PlayerTest {

    class PlayScreenViewModel(controller: PlayerDelegate) : ViewModel(), PlayerDelegate by controller {
        init {
            controller.bindScope(viewModelScope)
        }
    }

    class PlayScreen : Fragment() {
        val forwarder: PlayerDelegateForwarder by inject()
        private val viewModel by lazy { PlayScreenViewModel(GlobalContext.get().get()) }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            forwarder.attachScreen(fragmentScreen(), viewModel)
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = View(inflater.context)

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            forwarder.onActivityResult(requestCode, resultCode, data)
        }
    }

    /** Signs in once the app's start has spoken to the backend, as a user would after the splash. */
    protected fun signIn() {
        awaitStart()
        runBlocking { get<AuthRepository>().login("viewer@example.org", "viewer-pass") }
    }

    /** The app's start has spoken to the backend, and its anonymous requests have ended. */
    protected fun awaitStart() {
        idleUntil { runBlocking { get<TrackingConfigRepository>().getTrackingConfigSettings().id.isNotEmpty() } }
        // Its other anonymous requests end too: a refused one answered later would end the new session.
        runBlocking { get<AwaitingScope>().coroutineContext.job.children.forEach { it.join() } }
    }

    protected inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** The screen that plays, shown in the app's fragment activity. */
    protected fun openScreen(): ActivityController<FragmentActivity> =
        Robolectric.buildActivity(
            FragmentActivity::class.java,
            FragmentActivity.createIntent(get<Context>(), fragmentName = PlayScreen::class.java.name, provideToolbar = false),
        ).setup()

    protected val ActivityController<FragmentActivity>.screen
        get() = get().supportFragmentManager.fragments.filterIsInstance<PlayScreen>().single()

    /** Runs the main looper until [condition] holds, while the app's work on other threads goes on. */
    protected fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "Timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    /** The full screen player that [screen] asked for, started as the system would. */
    protected fun startedPlayer(screen: ActivityController<out Activity>): ActivityController<OttPlayerFullscreenActivity> {
        var started: Intent? = null
        idleUntil { started = shadowOf(screen.get()).nextStartedActivityForResult?.intent; started != null }
        check(started!!.component!!.className == OttPlayerFullscreenActivity::class.java.name)
        return Robolectric.buildActivity(OttPlayerFullscreenActivity::class.java, started).setup()
    }

    protected val ActivityController<OttPlayerFullscreenActivity>.player: OttPlayerFragment get() = get().getPlayerFragment()

    /** The view and every view inside it. */
    protected fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all() } } ?: emptyList())

    protected fun content(id: String, type: ContentType, title: String) = Content(id = id, type = type, title = title)

    companion object {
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
