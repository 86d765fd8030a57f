/*
 * Checks that leaving a kids profile goes through profile selection and a PIN screen. The main
 * profile's PIN is set on the backend, and a kids profile is created and selected before the leave
 * screen is launched directly. A wrong PIN shows an error and Forgotten PIN? opens the account
 * page. The right PIN finishes the screen with a result holding the profile id, which is passed
 * back to the selection screen before MainActivity starts.
 */
package net.zenvatra.novaplus.main.screens.profile

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.main.screens.MainActivity
import net.zenvatra.novaplus.profiles.ui.navigation.EnterPinRouteImpl
import net.zenvatra.novaplus.profiles.ui.screens.leavekids.LeaveKidsProfileFragment
import net.zenvatra.novaplus.user.model.repository.ProfileUpdate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ProfilePinTest : ProfileScreensTest() {

    @Test
    fun leavingTheKidsProfileAsksForTheMainProfilesPinWhichRefusesAWrongOne() {
        // The viewer account's profile u1-p0 gets PIN 1234 on the backend.
        backend.setProfilePin("viewer@example.org", "u1-p0", "1234")
        runBlocking { profiles.updateProfile(ProfileUpdate("Kids", null, null, null, ProfileUpdate.Maturity.KIDS)) }
        val kids = profileList().single { it.name == "Kids" }
        // The kids profile must be the current one before the leave screen opens.
        runBlocking { profiles.selectUserProfile(kids.id, null) }

        // Builds the leave screen's intent with FragmentActivity.createIntent, naming the fragment
        // by its class name.
        val leave = FragmentActivity.createIntent(app, FragmentActivity::class.java, LeaveKidsProfileFragment::class.java.name, null, null, false)
        val select = ActivityScenario.launch<FragmentActivity>(leave).use {
            waitForText("Leave the kids profile?")
            click("Leave")
            nextStarted()
        }
        ActivityScenario.launch<FragmentActivity>(select).use { selection ->
            waitForText("Viewer")
            click("Viewer")
            val pinScreen = nextStarted()
            val pinResult = ActivityScenario.launch<FragmentActivity>(pinScreen).use { pin ->
                waitForText("Enter the profile's PIN")
                // A wrong PIN must show the error and leave the screen open for another try.
                compose.onNode(hasSetTextAction()).performTextInput("0000")
                waitForText("Wrong PIN")
                click("Forgotten PIN?")
                // Only the data URI of the intent that Forgotten PIN? starts is checked.
                assertEquals("https://www.example.org/account/profiles", nextStarted().data.toString())
                compose.onNode(hasSetTextAction()).performTextInput("1234")
                // Entering the right PIN finishes the screen, which is polled on the main thread.
                idleUntil { var finishing = false; pin.onActivity { finishing = it.isFinishing }; finishing }
                lateinit var result: Intent
                // The result intent and code are read on the main thread, and the code must be
                // RESULT_OK.
                pin.onActivity { result = shadowOf(it).resultIntent.also { _ -> assertEquals(Activity.RESULT_OK, shadowOf(it).resultCode) } }
                result
            }
            // EnterPinRouteImpl must read the main profile's id back from the result.
            assertEquals("u1-p0", EnterPinRouteImpl().getProfileIdFromResult(pinResult))
            // Passing the result back to the selection screen must make it start MainActivity.
            selection.onActivity { shadowOf(it).receiveResult(pinScreen, Activity.RESULT_OK, pinResult) }
            assertEquals(MainActivity::class.java.name, nextStarted().component?.className)
        }
        assertEquals("u1-p0", runBlocking { profiles.getCurrentProfileId() })
    }
}
