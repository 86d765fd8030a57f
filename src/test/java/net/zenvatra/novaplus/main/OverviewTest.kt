/*
 * Drives the Home tab in one test: the featured headline's Play button and check box, the Continue
 * watching row's play, long press and remove with confirmation, and the Live now row's channel.
 * Taps are checked through played and details. Stored changes are read from MainRepository and
 * FavoritesRepository with idleUntil, which polls them rather than reading once.
 */
package net.zenvatra.novaplus.main

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.LiveChannel
import net.zenvatra.novaplus.domain.repository.FavoritesRepository
import net.zenvatra.novaplus.main.model.ContentModels.OverviewSection
import net.zenvatra.novaplus.main.model.repository.MainRepository
import net.zenvatra.novaplus.main.screens.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class OverviewTest : MainScreenTest() {

    @Test
    fun theHomeFeedsHeadlineContinueWatchingAndLiveRowsWork() {
        launchTab(R.id.Navigation_Overview).use { tab ->
            tab.waitForView("The Lighthouse Keeper")
            tab.waitForView("Play").tap()
            assertEquals("m1", (played.last() as Content).id)
            // The featured view must hold exactly one CheckBox; single() fails the test if it
            // holds none or several.
            tab.onActivity { it.findViewById<View>(R.id.Overview_Featured)!!.find<CheckBox>().single().performClick() }
            idleUntil { favourites().contains("m1") }

            // The rows under the profile's and the TV guide's buttons.
            tab.waitForView("Continue watching") { tab.scrollToRow(2) }
            // Destructuring takes the first two clickables in tree order; any further clickables
            // of the item are ignored.
            val (watching, remove) = tab.waitForView("Harbour Lights 1").clickablesOfItem()
            watching.performClick()
            assertEquals("e1", (played.last() as Content).id)
            // A long press opens the details instead of playing, so details must then hold e1
            // alone.
            watching.performLongClick()
            assertEquals("e1", details.single().id)
            // Cancel closes the dialog and removes nothing; Remove removes the title.
            remove.performClick()
            // idle lets the confirmation dialog compose before its buttons are looked up by text.
            idle()
            compose.onNodeWithText("Cancel").performClick()
            compose.onNodeWithText("Remove this title from Continue watching?").assertDoesNotExist()
            // Exactly one WATCHING section is still there after Cancel, so nothing was removed.
            assertEquals(1, overview().count { it.type == OverviewSection.Type.WATCHING })
            remove.performClick()
            idle()
            compose.onNodeWithText("Remove").performClick()
            // The removal reaches the repository later, so the test polls until no WATCHING
            // section is left.
            idleUntil { overview().none { it.type == OverviewSection.Type.WATCHING } }

            tab.waitForView("Live now") { tab.scrollToRow(3) }
            // A channel item has a single clickable view, so single() both finds it and asserts
            // that there is only one.
            tab.waitForView("Nova One").clickablesOfItem().single().performClick()
            assertEquals("c1", (played.last() as LiveChannel).id)
        }
    }

    /** The clickable views of the item whose title this is: the whole item's, then its buttons. */
    private fun View.clickablesOfItem() = (parent as ViewGroup).all().filter { it.isClickable }

    /**
     * Reads the overview from the repository, passing null, so the checks see stored state rather
     * than what the screen shows.
     */
    private fun overview() = runBlocking { get<MainRepository>().getOverview(null) }.sections

    /**
     * fetchFavorites runs before the first value of observeFavorites is taken, so the ids read
     * follow a fetch; all content lists are flattened into one list of ids.
     */
    private fun favourites() = runBlocking {
        get<FavoritesRepository>().run { fetchFavorites(); observeFavorites().first() }.contentLists.flatten().map { it.id }
    }

    /** Scrolls the overview's list to its row at [position]. */
    private fun ActivityScenario<MainActivity>.scrollToRow(position: Int) {
        // The first RecyclerView in the decor tree is taken as the overview list; an offset of 0
        // puts the row's top at the list's top, and idle then lets it lay out.
        onActivity { (it.window.decorView.find<RecyclerView>().first().layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0) }
        idle()
    }

    /**
     * Collects every view under this one and keeps those of type T, which the reified parameter
     * makes available at run time.
     */
    private inline fun <reified T : View> View.find(): List<T> = all().filterIsInstance<T>()
}
