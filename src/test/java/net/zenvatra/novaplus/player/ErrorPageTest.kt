/*
 * Checks the full-screen error pages that a play attempt opens: a FragmentActivity hosting an
 * ErrorFragment, whose title and message are read from the fragment's arguments. shownPage waits
 * for the next activity that a given activity started for a result, builds it, and returns the two
 * strings. errorPageFor first opens a movie on a fresh screen. One test covers the Compose error
 * sheet instead, shown inside the same screen.
 */
package net.zenvatra.novaplus.player

import android.app.Activity
import android.content.Intent
import com.evnorix.ottplayer.OttPlayerFullscreenActivity
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.base.screens.fragment.error.ErrorFragment
import net.zenvatra.novaplus.domain.ContentType
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import net.zenvatra.novaplus.streams.screens.errors.PlayerErrorBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ErrorPageTest : PlayerTest() {

    /**
     * The empty rule attaches to whichever activity the test builds itself, so the sheet's nodes
     * can be found on that screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aContentOutsideTheAccountsPlanShowsTheNotPremiumPage() {
        signIn()
        // After sign-in no paid plan is set, so m2 is refused with the subscription page.
        assertEquals(listOf("Subscription needed", "This content is part of a subscription you do not have."), errorPageFor("m2"))
    }

    @Test
    fun anErrorOfTheBackendShowsItsMessageOnTheGeneralErrorSheetWhoseButtonClosesIt() {
        signIn()
        backend.setSubscriptionPaid("viewer@example.org", true)
        val screen = openScreen()
        // The id doubles as the title here.
        screen.screen.forwarder.openContent(content("m3", ContentType.MOVIE, "m3"))
        // The sheet is a fragment of the screen's own activity, not a newly started activity.
        idleUntil { screen.get().supportFragmentManager.fragments.any { it is PlayerErrorBottomSheetFragment } }
        compose.onNodeWithText("Error").assertExists()
        compose.onNodeWithText("This content has no stream.").assertExists()
        compose.onNodeWithText("I understand").performClick()
        // The click goes through Compose first; after that the fragment's removal is polled on the
        // looper.
        compose.waitForIdle()
        idleUntil { screen.get().supportFragmentManager.fragments.none { it is PlayerErrorBottomSheetFragment } }
    }

    @Test
    fun theNextEpisodeThatTheBackendRefusesShowsWhyOverThePlayer() {
        signIn()
        backend.setSubscriptionPaid("viewer@example.org", true)
        val screen = openScreen()
        screen.screen.forwarder.openContent(content("e1", ContentType.EPISODE, "Harbour Lights 1"))
        var started: Intent? = null
        // The player's Intent is captured without being built, so the backend's state can change
        // before the player starts.
        idleUntil { started = shadowOf(screen.get()).nextStartedActivityForResult?.intent; started != null }
        // The episode's own stream came before the player opened; the next one's comes in the player.
        backend.setSubscriptionPaid("viewer@example.org", false)
        // The player opens only after the plan is unpaid. Its own request for the next episode is
        // refused, and the player opens the error page itself.
        val player = Robolectric.buildActivity(OttPlayerFullscreenActivity::class.java, started).setup()
        // The player activity is where the page is started from.
        assertEquals(listOf("Subscription needed", "This content is part of a subscription you do not have."), shownPage(player.get()))
    }

    /** The title and message of the page that the play tap on [contentId] opened, as it shows them. */
    private fun errorPageFor(contentId: String): List<String> {
        // Each call opens its own screen, so no earlier started activity is left in its queue.
        val screen = openScreen()
        screen.screen.forwarder.openContent(content(contentId, ContentType.MOVIE, contentId))
        return shownPage(screen.get())
    }

    /** The title and message of the page that [activity] opened, as it shows them. */
    private fun shownPage(activity: Activity): List<String> {
        var started: Intent? = null
        // nextStartedActivityForResult returns null until something is started, and it takes that
        // start off the queue.
        idleUntil { started = shadowOf(activity).nextStartedActivityForResult?.intent; started != null }
        val page = Robolectric.buildActivity(FragmentActivity::class.java, started).setup().get()
        // Exactly one ErrorFragment must be hosted, or single() fails.
        val args = page.supportFragmentManager.fragments.filterIsInstance<ErrorFragment>().single().requireArguments()
        // Both arguments must be present, or the !! throws.
        return listOf(args.getString("title")!!, args.getString("message")!!)
    }
}
