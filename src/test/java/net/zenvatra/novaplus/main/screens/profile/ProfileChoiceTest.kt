/*
 * Checks that logging in to an account with two profiles makes MainActivity start the profile
 * selection screen. Choosing a profile there starts MainActivity again and makes that profile the
 * current one.
 */
package net.zenvatra.novaplus.main.screens.profile

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.auth.model.repository.AuthRepository
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.main.screens.MainActivity
import net.zenvatra.novaplus.profiles.ui.screens.select.SelectProfileScreen
import net.zenvatra.novaplus.user.model.repository.ProfileUpdate
import org.junit.Assert.assertEquals
import org.junit.Test

class ProfileChoiceTest : ProfileScreensTest() {

    @Test
    fun aLoginToAnAccountWithSeveralProfilesAsksWhoIsWatching() {
        // Adds a second profile so that the account holds more than one.
        runBlocking { profiles.updateProfile(ProfileUpdate("Second", null, null, null, null)) }
        val second = profileList().single { it.name == "Second" }.id
        runBlocking { get<AuthRepository>().login("viewer@example.org", "viewer-pass") }
        // MainActivity is launched only to capture the intent it starts, and its scenario is then
        // closed.
        val choice = ActivityScenario.launch(MainActivity::class.java).use { nextStarted() }
        // The FragmentActivity intent names the fragment to show in its fragment_name extra.
        assertEquals(SelectProfileScreen::class.java.name, choice.getStringExtra("fragment_name"))
        ActivityScenario.launch<FragmentActivity>(choice).use {
            waitForText("Who is watching?")
            compose.onNodeWithText("Second").performSemanticsAction(SemanticsActions.OnClick)
            assertEquals(MainActivity::class.java.name, nextStarted().component?.className)
        }
        // The choice made on screen must be the profile stored as current.
        assertEquals(second, runBlocking { profiles.getCurrentProfileId() })
    }
}
