/*
 * Drives the browse-all flow end to end. From the overview tab it scrolls to a row, taps its More
 * button, takes the intent the app starts and relaunches it in a FragmentActivity. There it opens
 * the genre picker and hands the picker's result back through the shadow. It then checks that the
 * list is narrowed and that a tap reaches the recording navigator in details.
 */
package net.zenvatra.novaplus.main

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.browseall.screens.browse.BrowseAllFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class BrowseAllTest : MainScreenTest() {

    @Test
    fun aRowsMoreButtonListsItsCategoryWhoseFilterPickerNarrowsIt() {
        launchTab(R.id.Navigation_Overview).use { tab ->
            tab.waitForView("The Lighthouse Keeper")
            // Scrolls the first RecyclerView so its item at position 5 sits at the top, bringing
            // the row with a More button into view; without this the button may not be laid out or
            // shown.
            tab.onActivity { (it.window.decorView.all().filterIsInstance<RecyclerView>().first().layoutManager as LinearLayoutManager).scrollToPositionWithOffset(5, 0) }
            tab.waitForView("More").tap()
        }
        // Robolectric does not start the next activity itself, so the intent is read from the
        // shadow's queue and launched by hand below.
        val browse = nextStarted()
        assertEquals(BrowseAllFragment::class.java.name, browse.getStringExtra("fragment_name"))
        ActivityScenario.launch<FragmentActivity>(browse).use { list ->
            list.waitForView("Night Train")
            // One bar, the screen's own, across the width.
            list.onActivity { assertEquals(listOf(it.window.decorView.width), it.window.decorView.all().filterIsInstance<Toolbar>().map { bar -> bar.width }) }
            list.waitForView("Category: Movie")
            list.waitForView("Genre").tap()
            val pick = nextStarted()
            ActivityScenario.launchActivityForResult<FragmentActivity>(pick).use { picker ->
                picker.waitForView("Drama").tap()
                // The picker's result does not travel between separate scenarios, so it is handed
                // to the list activity with the pick intent as the request.
                list.onActivity { shadowOf(it).receiveResult(pick, picker.result.resultCode, picker.result.resultData) }
            }
            list.waitForView("Genre: Drama")
            list.waitForView("The Lighthouse Keeper").tap()
            assertEquals(listOf("m1"), details.map { it.id })
            // Once Drama is chosen, Night Train must no longer be among the shown text views.
            list.onActivity { assertEquals(null, it.window.decorView.all().filterIsInstance<TextView>().firstOrNull { v -> v.isShown && v.text == "Night Train" }) }
        }
    }
}
