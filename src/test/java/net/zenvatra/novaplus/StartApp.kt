package net.zenvatra.novaplus

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleCallback
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import backend.NovaBackend
import net.zenvatra.novaplus.login.screens.LoginActivity
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (README): starts the backend stand-in, then the app from its launcher under
 * Robolectric, and prints each screen it reaches with its visible texts, saving a screenshot of
 * each in target/start/. Given start.email and start.password, it logs in on the onboarding screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val shots = File("target/start").apply { deleteRecursively(); mkdirs() }
    private var screens = 0

    /** The screen that the app created last (the registry holds its callbacks weakly). */
    private var created: Activity? = null
    private val onCreated = ActivityLifecycleCallback { activity, stage -> if (stage == Stage.CREATED) created = activity }

    @Test
    fun start() {
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        ActivityLifecycleMonitorRegistry.getInstance().addLifecycleCallback(onCreated)
        while (intent != null) {
            ActivityScenario.launch<Activity>(intent).use { scenario ->
                // The screen that the intent created, also when it has finished itself at once (the launcher).
                show(created!!, "")
                if (intent?.component?.className == LoginActivity::class.java.name) logIn(scenario)
                intent = nextScreen()
            }
        }
    }

    private fun logIn(scenario: ActivityScenario<Activity>) {
        val email = System.getProperty("start.email") ?: return
        compose.onNodeWithText("Log in").performClick()
        compose.onNodeWithText("E-mail").performTextInput(email)
        compose.onNodeWithText("Password").performTextInput(System.getProperty("start.password").orEmpty())
        scenario.onActivity { show(it, "login sheet") }
        compose.onNodeWithText("Sign in").performClick()
    }

    /** The screen that the app starts next, or null when it starts none. */
    private fun nextScreen(): Intent? {
        val deadline = System.currentTimeMillis() + TIMEOUT
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun show(activity: Activity, part: String) {
        val root = activity.window.decorView.rootView
        val name = activity.javaClass.simpleName + if (part.isEmpty()) "" else " ($part)"
        val file = File(shots, "${++screens}-${name.replace(Regex("\\W+"), "_").trim('_')}.png")
        val bitmap = settled(root)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen $screens: $name")
        texts(root).forEach { println("  $it") }
        println("  screenshot: ${file.path}")
    }

    /**
     * The screen drawn once what it loads has come: no request of the app's HTTP clients (the API's, the images')
     * running or waiting, and the drawing unchanged for half a second; at most [TIMEOUT].
     */
    private fun settled(root: View): Bitmap {
        val clients = GlobalContext.getOrNull()?.getAll<OkHttpClient>().orEmpty()
        val deadline = System.currentTimeMillis() + TIMEOUT
        var shown = drawn(root)
        var quiet = 0
        while (quiet < 5 && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val loading = clients.any { it.dispatcher.runningCallsCount() + it.dispatcher.queuedCallsCount() > 0 }
            val now = drawn(root)
            quiet = if (loading || !now.sameAs(shown)) 0 else quiet + 1
            shown = now
        }
        return shown
    }

    private fun drawn(root: View) = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        .also { root.draw(Canvas(it)) }

    /** The texts that show on the screen, in views and in Compose content. */
    private fun texts(view: View): List<String> {
        val window = Rect(0, 0, view.width, view.height)
        val shown = Rect()
        return when {
            !view.isShown || !view.getGlobalVisibleRect(shown) -> emptyList()
            view is ComposeView || view.javaClass.name.endsWith("AndroidComposeView") ->
                compose.onAllNodes(hasText or SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText), useUnmergedTree = true)
                    .fetchSemanticsNodes()
                    .filter { node -> node.boundsInWindow.let { window.intersects(it.left.toInt(), it.top.toInt(), it.right.toInt(), it.bottom.toInt()) && it.width > 1 } }
                    .flatMap { node ->
                        val typed = node.config.getOrNull(SemanticsProperties.EditableText)?.text?.takeIf { it.isNotEmpty() }
                        val password = node.config.contains(SemanticsProperties.Password)
                        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                            listOfNotNull(if (password) typed?.let { "\u2022".repeat(it.length) } else typed)
                    }
                    .distinct()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }

    companion object {
        private const val TIMEOUT = 10_000L
        private val hasText = SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)
        private lateinit var backend: NovaBackend

        /** The backend stand-in starts first, as the app reads its address when it starts. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = startBackendStandIn()
            println("Backend stand-in on ${backend.baseUrl}")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stopStandIn()
    }
}
