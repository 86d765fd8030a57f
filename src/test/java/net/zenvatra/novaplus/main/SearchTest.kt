/*
 * Exercises the Search tab through its only text field. One query opens a poster from the results
 * grid, another shows labelled rows, an empty field offers the earlier query again, and an
 * unmatched query shows the empty message. Each step sets the text directly and then waits for the
 * views it produces.
 */
package net.zenvatra.novaplus.main

import android.view.View
import android.widget.EditText
import androidx.test.core.app.ActivityScenario
import net.zenvatra.novaplus.main.screens.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class SearchTest : MainScreenTest() {

    @Test
    fun typingSearchesInBothLayoutsKeepsTheRecentSearchAndSuggestsIt() {
        launchTab(R.id.Navigation_Search).use { tab ->
            tab.type("Night")
            // Results arrive later, so the poster is polled before it is tapped.
            idleUntil { tab.poster("Night Train") != null }
            tab.poster("Night Train")!!.performClick()
            assertEquals("m2", details.last().id)

            // This query gives the sectioned layout, whose Shows and Videos headers must both
            // appear before a card is picked.
            tab.type("Harbour")
            tab.waitForView("Shows")
            tab.waitForView("Videos")
            tab.firstClickableAfter("Shows").performClick()
            assertEquals("s1", details.last().id)

            // With an empty query, Night from the first step is offered as a recent search, and
            // tapping it brings back its results.
            tab.type("")
            tab.waitForView("Night").tap()
            idleUntil { tab.poster("Night Train") != null }

            tab.type("zzz")
            tab.waitForView("Nothing found.")
        }
    }

    private fun ActivityScenario<MainActivity>.type(text: String) {
        // single() requires exactly one EditText on screen.
        onActivity { it.window.decorView.all().filterIsInstance<EditText>().single().setText(text) }
        idle()
    }

    /** The first view that takes taps after the shown text [text]: the first card of its row. */
    private fun ActivityScenario<MainActivity>.firstClickableAfter(text: String): View {
        var found: View? = null
        onActivity {
            val views = it.window.decorView.all().filter { v -> v.isShown }
            // Shown views come in tree order, so dropping everything before the header's TextView
            // and taking the first clickable gives the row's first card. If no TextView has the
            // text, indexOfFirst returns -1, drop(-1) throws, and the test fails.
            found = views.drop(views.indexOfFirst { v -> (v as? android.widget.TextView)?.text?.toString() == text }).first { v -> v.isClickable }
        }
        return found!!
    }

    /** The shown poster of the results grid whose content is [title]. */
    private fun ActivityScenario<MainActivity>.poster(title: String): View? {
        var poster: View? = null
        // Only shown views count, so a view with the same description in a hidden layout is
        // skipped.
        onActivity { poster = it.window.decorView.all().firstOrNull { v -> v.isShown && v.contentDescription == title } }
        return poster
    }
}
