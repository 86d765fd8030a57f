package net.zenvatra.novaplus.main

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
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
            tab.onActivity { (it.window.decorView.all().filterIsInstance<RecyclerView>().first().layoutManager as LinearLayoutManager).scrollToPositionWithOffset(5, 0) }
            tab.waitForView("More").tap()
        }
        val browse = nextStarted()
        assertEquals(BrowseAllFragment::class.java.name, browse.getStringExtra("fragment_name"))
        ActivityScenario.launch<FragmentActivity>(browse).use { list ->
            list.shown("Night Train")
            list.shown("Category: Movie")
            list.shown("Genre").tap()
            val pick = nextStarted()
            ActivityScenario.launchActivityForResult<FragmentActivity>(pick).use { picker ->
                picker.shown("Drama").tap()
                list.onActivity { shadowOf(it).receiveResult(pick, picker.result.resultCode, picker.result.resultData) }
            }
            list.shown("Genre: Drama")
            list.shown("The Lighthouse Keeper").tap()
            assertEquals(listOf("m1"), details.map { it.id })
            list.onActivity { assertEquals(null, it.window.decorView.all().filterIsInstance<TextView>().firstOrNull { v -> v.isShown && v.text == "Night Train" }) }
        }
    }

    private fun nextStarted(): Intent {
        var next: Intent? = null
        idleUntil { shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    private fun ActivityScenario<out Activity>.shown(text: String): TextView {
        var found: TextView? = null
        idleUntil {
            onActivity { found = it.window.decorView.all().filterIsInstance<TextView>().firstOrNull { v -> v.isShown && v.text.toString() == text } }
            found != null
        }
        return found!!
    }

    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all() } } ?: emptyList())
}
