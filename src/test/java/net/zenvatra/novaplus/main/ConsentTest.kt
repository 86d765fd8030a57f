/*
 * Checks that the consent dialog appears when MainActivity starts only while
 * UserMessagingPlatform.consentRequired is true, and that accepting it once keeps it from showing
 * on the next start.
 */
package net.zenvatra.novaplus.main

import android.content.DialogInterface
import androidx.test.core.app.ActivityScenario
import com.google.android.ump.UserMessagingPlatform
import net.zenvatra.novaplus.main.screens.MainActivity
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog

class ConsentTest : MainScreenTest() {

    @After
    fun consentNotRequired() {
        UserMessagingPlatform.consentRequired = false
    }

    @Test
    fun theConsentIsAskedOnStartOnlyWhileThePlatformRequiresIt() {
        ActivityScenario.launch(MainActivity::class.java).use { idle() }
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        UserMessagingPlatform.consentRequired = true
        ActivityScenario.launch(MainActivity::class.java).use {
            idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Clears the recorded dialogs so the last check sees only a dialog from the third launch.
        ShadowAlertDialog.reset()

        ActivityScenario.launch(MainActivity::class.java).use { idle() }
        assertTrue(ShadowAlertDialog.getLatestAlertDialog()?.isShowing != true)
    }
}
