/*
 * Covers the Devices and Connect a TV screens, each opened from an entry on the profile screen and
 * then launched from the intent it recorded. One test activates a second device through
 * ContentRepository, removes it after confirmation and checks ChannelRepository. The other submits
 * a malformed code and then a valid one, and checks the screen's result and the new device.
 */
package net.zenvatra.novaplus.main.screens.profile

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.main.model.repository.ChannelRepository
import net.zenvatra.novaplus.main.model.repository.ContentRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class DevicesTest : ProfileScreensTest() {

    /**
     * Taps the entry on the profile screen and returns the intent it started, after the profile
     * screen's scenario is closed.
     */
    private fun openFromProfile(entry: String) = openProfile().use { tab ->
        tab.waitForView(entry).tap()
        nextStarted()
    }

    @Test
    fun theDevicesAreListedAndOneIsRemovedAfterConfirmation() {
        // The backend issues a code for a named TV, and activating that code adds the device
        // before the screen opens.
        runBlocking { get<ContentRepository>().activateDevice(backend.requestTvCode("Living room TV")) }
        ActivityScenario.launch<FragmentActivity>(openFromProfile("Devices")).use {
            waitForText("Living room TV")
            compose.onNodeWithText("(this device)").assertExists()
            // Remove buttons are indexed among the non-current devices in the repository's order;
            // the test relies on that order matching the list on screen.
            val row = runBlocking { get<ChannelRepository>().getDevices() }.filter { !it.isCurrent }.indexOfFirst { it.name == "Living room TV" }
            compose.onAllNodesWithContentDescription("Remove device")[row].performSemanticsAction(SemanticsActions.OnClick)
            compose.onNodeWithText("Remove").performSemanticsAction(SemanticsActions.OnClick)
            compose.waitUntil(TIMEOUT) { compose.onAllNodesWithText("Living room TV").fetchSemanticsNodes().isEmpty() }
        }
        val devices = runBlocking { get<ChannelRepository>().getDevices() }
        // Both conditions must hold: the named device is gone and the current device is still
        // listed.
        assertTrue(devices.none { it.name == "Living room TV" } && devices.any { it.isCurrent })
    }

    @Test
    fun aTvIsPairedByItsCodeAndAWrongCodeShowsTheError() {
        ActivityScenario.launch<FragmentActivity>(openFromProfile("Connect a TV")).use { scenario ->
            lateinit var screen: Activity
            scenario.onActivity { screen = it }
            fun submit(code: String) {
                // submit writes into the first EditText and clicks the first Button in tree order.
                screen.window.decorView.first<EditText>().setText(code)
                screen.window.decorView.first<Button>().performClick()
            }
            scenario.shown("Connect")
            submit("abc12x9")
            // The field upper-cases the input and keeps six characters, so abc12x9 becomes ABC12X.
            assertEquals("ABC12X", screen.window.decorView.first<EditText>().text.toString())
            waitForText("The code is not valid.")
            compose.onNodeWithText("OK").performSemanticsAction(SemanticsActions.OnClick)

            // A code the backend has just issued must be accepted; the screen then finishes with
            // RESULT_OK.
            submit(backend.requestTvCode("Bedroom TV"))
            idleUntil { screen.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        }
        assertTrue(runBlocking { get<ChannelRepository>().getDevices() }.any { it.name == "Bedroom TV" })
    }

    private inline fun <reified T : View> View.first(): T = all().filterIsInstance<T>().first()
}
