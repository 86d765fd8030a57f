/*
 * Opens ItemSelectionFragment in FragmentActivity with two seasons and a title, taps one season
 * and reads the activity's result. A tap must finish the activity with RESULT_OK and a result
 * intent from which getSelectedItem gives back the tapped item.
 */
package net.zenvatra.novaplus.base.screens.seasonselection

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import kotlinx.parcelize.Parcelize
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.base.screens.seasonselection.model.SelectableItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ItemSelectionFragmentTest {

    /**
     * Parcelize makes the test item parcelable, so it can travel in the fragment's arguments and
     * in the result intent.
     */
    @Parcelize
    data class Season(override val id: String, override val name: String, override val isSelected: Boolean = false) : SelectableItem

    private fun View.findText(text: String): TextView? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }

    @Test
    fun tapOnAnItemReturnsItToTheCaller() {
        // The first season starts out selected, and the test taps the other one.
        val seasons = listOf(Season("1", "Season 1", isSelected = true), Season("2", "Season 2"))
        val intent = FragmentActivity.createIntent(
            ApplicationProvider.getApplicationContext(),
            FragmentActivity::class.java,
            ItemSelectionFragment::class.java.name,
            ItemSelectionFragment.createArgs(seasons, "Seasons"),
            null,
            false
        )
        val activity = Robolectric.buildActivity(FragmentActivity::class.java, intent).setup().get()
        // Idles the main looper so the fragment is attached and its list is laid out before the
        // views are searched.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView

        assertTrue(root.findText("Seasons") != null)
        root.findText("Season 2")!!.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Equality of the data class shows that the returned item has the same id, name and
        // selection as the tapped one.
        assertEquals(seasons[1], ItemSelectionFragment.getSelectedItem<Season>(shadowOf(activity).resultIntent))
        assertTrue(activity.isFinishing)
    }
}
