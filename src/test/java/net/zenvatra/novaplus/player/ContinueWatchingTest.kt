package net.zenvatra.novaplus.player

import android.view.ViewGroup
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.children
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.main.screens.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A screen tall enough that the Home tab shows its continue-watching row under the headline. */
@Config(qualifiers = "w411dp-h1600dp")
class ContinueWatchingTest : PlayerTest() {

    @Test
    fun theHomeRowPlaysOnFromTheKeptPositionAndTheDetailsFromTheStartPlaysFromZero() {
        signIn()
        backend.setSubscriptionPaid("viewer@example.org", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The continue-watching item's clickable layer beside its title.
        var item: View? = null
        idleUntil {
            item = main.get().window.decorView.all().firstOrNull { it is TextView && it.isShown && it.text == "Harbour Lights 1" }
                ?.let { title -> (title.parent as ViewGroup).children.first { it.isClickable } }
            item != null
        }
        item!!.performClick()
        // The view that the player reports starts at the kept position: the stand-in keeps the episode at its first second.
        val resumed = startedPlayer(main)
        idleUntil { backend.trackedEvents.any { it.startsWith("view e1") } }
        assertEquals("view e1 1 0", backend.trackedEvents.single { it.startsWith("view e1") })
        resumed.pause().stop().destroy()

        item!!.performLongClick()
        val detail = Robolectric.buildActivity(FragmentActivity::class.java, shadowOf(main.get()).nextStartedActivityForResult.intent).setup()
        var fromStart: View? = null
        idleUntil { fromStart = detail.get().window.decorView.all().firstOrNull { it is Button && it.isShown && it.text == "From the start" }; fromStart != null }
        fromStart!!.performClick()
        startedPlayer(detail)
        idleUntil { backend.trackedEvents.count { it.startsWith("view e1") } == 2 }
        assertEquals("view e1 0 0", backend.trackedEvents.last { it.startsWith("view e1") })
    }
}
