/*
 * Publishes a forced update notice on the backend once for the class, and checks that opening the
 * overview tab leads to the screen blocker showing it.
 */
package net.zenvatra.novaplus.screenblocker

import androidx.core.view.isVisible
import androidx.test.core.app.ActivityScenario
import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.main.screens.profile.ProfileScreensTest
import net.zenvatra.novaplus.screenblocker.screens.ScreenBlockerActivity
import net.zenvatra.novaplus.screenblocker.screens.updatenotice.NoticeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test

class NoticeTest : ProfileScreensTest() {

    @Test
    fun aForcedUpdateNoticeFromAppInitBlocksTheAppAndAsksForTheUpdate() {
        val notice = launchTab(R.id.Navigation_Overview).use { nextStarted() }
        assertEquals(ScreenBlockerActivity::class.java.name, notice.component!!.className)
        ActivityScenario.launch<ScreenBlockerActivity>(notice).use { screen ->
            screen.shown("A new version is out")
            // The notice was published as forced, so its fragment must hide the close button.
            screen.onActivity { assertFalse((it.supportFragmentManager.fragments.single() as NoticeFragment).layout.closeButton.isVisible) }
            screen.shown("Update").performClick()
            // Tapping Update must start an intent whose data uses the market scheme.
            assertEquals("market", nextStarted().data!!.scheme)
        }
    }

    companion object {
        /**
         * Runs once before the class's tests, so the notice is in place when any tab is launched.
         */
        @BeforeClass
        @JvmStatic
        fun publishNotice() = backend.publishNotice("A new version is out", "Update the app to keep watching.", true, "updateApps")
    }
}
