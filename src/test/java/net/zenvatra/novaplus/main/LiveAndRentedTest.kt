/*
 * Checks the live category and the rented row on the main screen. The home feed's rented row
 * depends on FeatureFlags.RENTED_ENABLED, which one test switches on with a Robolectric shadow
 * through @Config. Another test runs with the build's value and expects no Rented heading. list()
 * returns the first RecyclerView in the window, which the tests scroll and search.
 */
package net.zenvatra.novaplus.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import net.zenvatra.novaplus.domain.LiveChannel
import net.zenvatra.novaplus.domain.deeplink.DeepLink
import net.zenvatra.novaplus.domain.deeplink.DeepLinkCategory
import net.zenvatra.novaplus.main.screens.MainActivity
import net.zenvatra.novaplus.utils.FeatureFlags
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

class LiveAndRentedTest : MainScreenTest() {

    @Test
    fun theLiveCategorysLinkListsItsChannelsAndATapPlaysOne() {
        val link = DeepLink.Overview(DeepLinkCategory.LIVE, null)
        ActivityScenario.launch<MainActivity>(MainActivity.newIntent(ApplicationProvider.getApplicationContext(), link)).use { main ->
            main.waitForView("Nova One")
            main.onActivity {
                // Each channel under its name: the list starts with the name, not with a row's title.
                assertEquals("Nova One", it.list().getChildAt(0).all().filterIsInstance<TextView>().first().text.toString())
                // Child 1 is the first channel entry after the heading at child 0; its first
                // clickable view starts playback.
                it.list().getChildAt(1).all().first { view -> view.isClickable }.performClick()
            }
            assertEquals("c1", (played.single() as LiveChannel).id)
        }
    }

    @Test
    fun withoutRentalsTheHomeFeedShowsNoRentedHeading() {
        launchTab(R.id.Navigation_Overview).use { tab ->
            tab.waitForView("The Lighthouse Keeper")
            // Scrolling to the last adapter position brings the end of the feed into view, with
            // Coming soon, where a Rented heading would be.
            tab.onActivity { it.list().scrollToPosition(it.list().adapter!!.itemCount - 1) }
            tab.waitForView("Coming soon")
            tab.onActivity { assertEquals(emptyList<View>(), it.list().all().filter { v -> v is TextView && v.text == "Rented" }) }
        }
    }

    /** The build's rented flag, switched on as a build with rentals would have it. */
    @Implements(FeatureFlags::class)
    class RentedEnabled {
        companion object {
            @JvmStatic
            @Implementation
            fun getRENTED_ENABLED() = true
        }
    }

    @Test
    @Config(shadows = [RentedEnabled::class])
    fun withRentalsOnTheHomeFeedShowsTheRentedTitlesWithTheirTimeLeft() {
        launchTab(R.id.Navigation_Overview).use { tab ->
            tab.waitForView("The Lighthouse Keeper")
            // Brings position 11 to the top so the rented row is laid out.
            tab.onActivity { (it.list().layoutManager as LinearLayoutManager).scrollToPositionWithOffset(11, 0) }
            tab.waitForView("Rented")
            // 1 day 23 h is the time left shown for m2; the clickable item that opens it is found
            // under this text's parent.
            val timeLeft = tab.waitForView("1 day 23 h")
            (timeLeft.parent as ViewGroup).all().first { it.isClickable }.performClick()
            assertEquals("m2", details.single().id)
        }
    }

    private fun MainActivity.list() = window.decorView.all().filterIsInstance<RecyclerView>().first()
}
