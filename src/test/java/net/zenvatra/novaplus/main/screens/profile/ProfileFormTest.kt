/*
 * Takes a profile from creation to deletion through the UI. It is added from the profile screen,
 * given an avatar from a picker launched for result, named and saved; then it is opened again
 * through ProfileNavigator and deleted on a confirmation screen. Each screen is launched from the
 * intent captured with nextStarted, results are passed back with receiveResult, and stored state
 * is read through profileList.
 */
package net.zenvatra.novaplus.main.screens.profile

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.navigation.ProfileNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ProfileFormTest : ProfileScreensTest() {

    @Test
    fun aProfileIsCreatedWithANameAndAnAvatarAndDeletedAfterConfirmation() {
        val form = openProfile().use { tab ->
            tab.shown("Add profile").tap()
            nextStarted()
        }
        ActivityScenario.launch<FragmentActivity>(form).use { screen ->
            compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.ContentDescription, listOf(""))).performSemanticsAction(SemanticsActions.OnClick)
            val picker = nextStarted()
            val avatar = ActivityScenario.launchActivityForResult<FragmentActivity>(picker).use { pick ->
                waitForText("Avatars")
                compose.onNodeWithContentDescription("fox").performSemanticsAction(SemanticsActions.OnClick)
                pick.result
            }
            // The picker's result is delivered to the form by hand, because the scenarios are
            // separate.
            screen.onActivity { shadowOf(it).receiveResult(picker, avatar.resultCode, avatar.resultData) }
            compose.onNode(hasSetTextAction()).performTextInput("Anna")
            click("Save")
            // Saving happens later, so the list is refreshed and polled until Anna appears.
            idleUntil { profileList().any { it.name == "Anna" } }
        }
        val anna = profileList().single { it.name == "Anna" }
        // The avatar picked on screen, fox, must be stored as the profile's image id.
        assertEquals("fox", anna.image.id)

        val edit = launchTab(R.id.Navigation_Overview).use { tab ->
            tab.onActivity { get<ProfileNavigator>().openProfile(it, anna.id) }
            nextStarted()
        }
        ActivityScenario.launch<FragmentActivity>(edit).use {
            waitForText("Delete profile")
            click("Delete profile")
            ActivityScenario.launch<FragmentActivity>(nextStarted()).use { deletion ->
                waitForText("Delete this profile?")
                click("Delete")
                // The confirmation screen finishes once the deletion is done, and its result code
                // must be RESULT_OK.
                idleUntil { deletion.finishing() }
                deletion.onActivity { assertEquals(Activity.RESULT_OK, shadowOf(it).resultCode) }
            }
        }
        assertTrue(profileList().none { it.name == "Anna" })
    }

    /**
     * Reads isFinishing on the main thread through onActivity and returns it to the caller's
     * thread.
     */
    private fun ActivityScenario<*>.finishing(): Boolean {
        var finishing = false
        onActivity { finishing = it.isFinishing }
        return finishing
    }
}
