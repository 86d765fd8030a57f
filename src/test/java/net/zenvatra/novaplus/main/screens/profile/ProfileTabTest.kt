package net.zenvatra.novaplus.main.screens.profile

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.core.os.BundleCompat
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.auth.model.CredentialsStore
import net.zenvatra.novaplus.login.screens.LoginActivity
import net.zenvatra.novaplus.main.MainScreenTest
import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.profiles.data.ProfilesRepository
import net.zenvatra.novaplus.profiles.screens.edit.EditProfileArgs
import net.zenvatra.novaplus.profiles.ui.di.profilesUiModule
import net.zenvatra.novaplus.profiles.ui.screens.edit.EditProfileFragment
import net.zenvatra.novaplus.screenblocker.di.screenBlockerModule
import net.zenvatra.novaplus.user.model.repository.ProfileUpdate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Config(qualifiers = "w411dp-h1600dp")
class ProfileTabTest : MainScreenTest() {

    @Before
    fun realRoutes() = loadKoinModules(listOf(screenBlockerModule, profilesUiModule))

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun nextStarted(): Intent {
        var intent: Intent? = null
        idleUntil { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    @Test
    fun theTabShowsTheAccountSwitchesEditsAndAddsProfilesAndLogsOut() {
        val profiles = get<ProfilesRepository>()
        val second = runBlocking {
            profiles.updateProfile(ProfileUpdate("Second", null, null, null, null))
            profiles.refreshUserProfiles()
            profiles.observeProfileEvents().first { it != null }!!.profiles.single { it.name == "Second" }.id
        }
        launchTab(R.id.Navigation_Profile).use { tab ->
            listOf("viewer@example.org", "Plan: Free", "Settings", "Devices", "Subscription", "Connect a TV", "6.10.4 (3243)")
                .forEach { tab.waitForView(it) }

            tab.waitForView("Second").tap()
            idleUntil { runBlocking { profiles.getCurrentProfileId() } == second }

            tab.onActivity { activity ->
                val found = ArrayList<View>()
                activity.window.decorView.findViewsWithText(found, "Add profile", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
                found.single().performClick()
            }
            assertEquals(EditProfileArgs(null), BundleCompat.getParcelable(nextStarted().getBundleExtra("fragment_args")!!, EditProfileFragment.ARGS, EditProfileArgs::class.java))

            tab.waitForView("Manage profiles").tap()
            tab.waitForView("Viewer").tap()
            nextStarted().let {
                assertEquals(EditProfileFragment::class.java.name, it.getStringExtra("fragment_name"))
                assertEquals("Viewer", runBlocking { profiles.loadProfile(BundleCompat.getParcelable(it.getBundleExtra("fragment_args")!!, EditProfileFragment.ARGS, EditProfileArgs::class.java)!!.profileId!!) }.name)
            }

            tab.waitForView("Log out").tap()
            assertEquals(LoginActivity::class.java.name, nextStarted().component?.className)
            assertNull(get<CredentialsStore>().accessToken())
        }
    }
}
