/*
 * One test drives the profile screen opened from Home. It checks the account lines, switches to a
 * second profile, checks the arguments in the add and edit intents, and logs out.
 */
package net.zenvatra.novaplus.main.screens.profile

import androidx.core.os.BundleCompat
import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.auth.model.CredentialsStore
import net.zenvatra.novaplus.login.screens.LoginActivity
import net.zenvatra.novaplus.profiles.screens.edit.EditProfileArgs
import net.zenvatra.novaplus.profiles.ui.screens.edit.EditProfileFragment
import net.zenvatra.novaplus.user.model.repository.ProfileUpdate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ProfileTest : ProfileScreensTest() {

    @Test
    fun theProfileOpenedFromTheHomeTabShowsTheAccountSwitchesEditsAndAddsProfilesAndLogsOut() {
        runBlocking { profiles.updateProfile(ProfileUpdate("Second", null, null, null, null)) }
        val second = profileList().single { it.name == "Second" }.id
        openProfile().use { tab ->
            listOf("viewer@example.org", "Plan: Free", "Settings", "Devices", "Subscription", "Connect a TV", "6.10.4 (3243)")
                .forEach { tab.waitForView(it) }

            tab.waitForView("Second").tap()
            // The switch to the second profile is stored later, so the current id is polled.
            idleUntil { runBlocking { profiles.getCurrentProfileId() } == second }

            tab.shown("Add profile").tap()
            // Add profile must start the edit fragment with EditProfileArgs(null), which holds no
            // profile id.
            assertEquals(EditProfileArgs(null), BundleCompat.getParcelable(nextStarted().getBundleExtra("fragment_args")!!, EditProfileFragment.ARGS, EditProfileArgs::class.java))

            tab.waitForView("Manage profiles").tap()
            tab.waitForView("Viewer").tap()
            nextStarted().let {
                assertEquals(EditProfileFragment::class.java.name, it.getStringExtra("fragment_name"))
                // The profile id in the edit intent's arguments must load the profile named
                // Viewer.
                assertEquals("Viewer", runBlocking { profiles.loadProfile(BundleCompat.getParcelable(it.getBundleExtra("fragment_args")!!, EditProfileFragment.ARGS, EditProfileArgs::class.java)!!.profileId!!) }.name)
            }

            tab.waitForView("Log out").tap()
            assertEquals(LoginActivity::class.java.name, nextStarted().component?.className)
            // Logging out must start LoginActivity and leave no stored access token.
            assertNull(get<CredentialsStore>().accessToken())
        }
    }
}
