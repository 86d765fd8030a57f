/*
 * Shared base for the profile tests. It runs on a tall screen so long forms fit, and before each
 * test it loads the screen blocker, profiles UI and main UI Koin modules. Its helpers read
 * profiles from ProfilesRepository, open the profile screen from the Home tab and poll the view
 * tree for shown text; the subclasses build on them.
 */
package net.zenvatra.novaplus.main.screens.profile

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.domain.profiles.Profile2
import net.zenvatra.novaplus.main.MainScreenTest
import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.main.di.mainUiModule
import net.zenvatra.novaplus.profiles.data.ProfilesRepository
import net.zenvatra.novaplus.profiles.ui.di.profilesUiModule
import net.zenvatra.novaplus.screenblocker.di.screenBlockerModule
import org.junit.Before
import org.koin.core.context.loadKoinModules
import org.robolectric.annotation.Config

/**
 * The main screen's tests with the profile part's own routes, and the screens that those routes
 * start.
 */
@Config(qualifiers = "w411dp-h1600dp")
abstract class ProfileScreensTest : MainScreenTest() {

    protected val app = ApplicationProvider.getApplicationContext<Application>()

    protected val profiles get() = get<ProfilesRepository>()

    /**
     * Refreshes the profiles, then waits for the first non-null profile event and returns its
     * profile list.
     */
    protected fun profileList(): List<Profile2> = runBlocking {
        profiles.refreshUserProfiles()
        profiles.observeProfileEvents().first { it != null }!!.profiles
    }

    /**
     * Invokes the node's OnClick semantics action directly instead of sending a touch.
     */
    protected fun click(text: String) = compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)

    /** The profile screen, opened from its button at the top of the Home tab. */
    protected fun openProfile(): ActivityScenario<FragmentActivity> =
        ActivityScenario.launch(launchTab(R.id.Navigation_Overview).use { tab -> tab.waitForView("Profile").tap(); nextStarted() })

    /**
     * Runs before each test, so the real route modules are in place before any screen starts.
     */
    @Before
    fun realRoutes() = loadKoinModules(listOf(screenBlockerModule, profilesUiModule, mainUiModule))

    /** The shown view with the text (or content description), once the screen shows it. */
    protected fun <A : Activity> ActivityScenario<A>.shown(text: String): View {
        var found: View? = null
        // The view tree is searched inside onActivity on each poll, so it is read on the main
        // thread until a match appears.
        idleUntil {
            onActivity { found = it.window.decorView.findShown(text) }
            found != null
        }
        return found!!
    }

    /**
     * Depth first in child order: a hidden view ends the search of its whole subtree, and the
     * first match wins.
     */
    private fun View.findShown(text: String): View? = when {
        !isShown -> null
        (this is TextView && this.text.toString() == text) || contentDescription == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findShown(text) }
        else -> null
    }
}
