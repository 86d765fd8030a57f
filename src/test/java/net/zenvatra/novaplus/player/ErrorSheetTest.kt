/*
 * Exercises PlayerErrorBottomSheetFragment, the Compose sheet a play tap opens over the screen
 * when the user must act first. The cases are a trial plan's remaining plays, taking a partner
 * plan through consents, an age check, and repeated plays from search. sheetFor opens a movie,
 * waits for the sheet, then waits for Compose to be idle. offerPartnersPlans fixes the flag that
 * decides between the web offer and the in-sheet consents. Every case ends by taking the started
 * player and waiting until it plays.
 */
package net.zenvatra.novaplus.player

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.flow.flowOf
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.domain.ContentType
import net.zenvatra.novaplus.featureFlags.FeatureFlag
import net.zenvatra.novaplus.featureFlags.LocalFeatureFlagProvider
import net.zenvatra.novaplus.featureFlags.PartnerFeatureFlagCheck
import net.zenvatra.novaplus.main.screens.MainActivity
import net.zenvatra.novaplus.streams.screens.errors.PlayerErrorBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import net.zenvatra.novaplus.main.R as MainR

/**
 * The sheet that a play tap opens when the backend asks something of the user first: a limited
 * plan's play, the plan on offer, the viewer's age.
 */
class ErrorSheetTest : PlayerTest() {

    /**
     * An empty rule, because the tests build their own activities.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aLimitedPlansWarningOpensTheOfferOnTheWebAndPlaysOnceAPlayIsUsed() {
        signIn()
        // Five trial plays with none used give the two counts asserted below.
        backend.setTrialPlays("viewer@example.org", 5)
        // With the flag off, the offer is expected to leave the app through a VIEW intent.
        offerPartnersPlans(false)
        val screen = sheetFor("m2")
        compose.onNodeWithText("You have 5 of 5 plays left this month.").assertExists()
        compose.onNodeWithText("You have played 0 of 5 videos in this period.").assertExists()

        compose.onNodeWithText("Get the full plan").performClick()
        var web: Intent? = null
        // Taken off the screens started for a result too (each start is among them), so that the player is the next one.
        idleUntil { compose.waitForIdle(); shadowOf(screen.get()).nextStartedActivityForResult?.intent?.also { web = it } != null }
        // The offer must be a VIEW intent for the backend's subscription page.
        assertEquals(Intent.ACTION_VIEW to "https://example.org/subscription", web!!.action to web!!.dataString)

        // Play video spends one of the trial plays, and the player is the next activity started.
        compose.onNodeWithText("Play video").performClick()
        compose.waitForIdle()
        val player = startedPlayer(screen)
        idleUntil { player.player.isPlaying() }
    }

    @Test
    fun theOfferedPlanAsksForItsConsentsAndPlaysOnceTakenWhileAnUnpaidAccountIsToldWhyItDidNotStart() {
        signIn()
        backend.setTrialPlays("viewer@example.org", 5)
        // With the flag on, the offer stays in the sheet and asks for consents.
        offerPartnersPlans(true)
        val screen = sheetFor("m2")

        compose.onNodeWithText("Get the full plan").performClick()
        compose.onNodeWithText("Before you take the plan: Premium").assertExists()
        // Activate stays disabled until the terms are accepted.
        compose.onNodeWithText("Activate").assertIsNotEnabled()
        compose.onNodeWithText("I accept the plan's terms").performClick()
        compose.onNodeWithText("Activate").assertIsEnabled().performClick()
        // Activation goes to the backend, so the payment message is polled for, not expected at
        // once.
        idleUntil { runCatching { compose.onNodeWithText("Payment not completed").assertExists() }.isSuccess }
        compose.onNodeWithText("The plan was not paid, so it is not active.").assertExists()

        // After the message is dismissed, the same sheet's Activate is pressed again, now against
        // a paid account.
        compose.onNodeWithText("I understand").performClick()
        backend.setSubscriptionPaid("viewer@example.org", true)
        compose.onNodeWithText("Activate").performClick()
        // peek leaves the start queued for startedPlayer to take.
        idleUntil { compose.waitForIdle(); shadowOf(screen.get()).peekNextStartedActivityForResult() != null }
        val player = startedPlayer(screen)
        idleUntil { player.player.isPlaying() }
    }

    @Test
    fun aTitleForAdultsPlaysOnceTheViewerGivesABirthDateOldEnough() {
        // No one signs in here, so the age check comes before any plan rule.
        awaitStart()
        // m5 is the title that asks for a birth date.
        val screen = sheetFor("m5")
        compose.onNodeWithText("Confirm your age").assertExists()
        compose.onNodeWithText("Day").performClick()
        compose.onNodeWithText("1").performClick()
        compose.onNodeWithText("Month").performClick()
        compose.onNodeWithText("January").performClick()
        compose.onNodeWithText("Year").performClick()
        // performScrollTo brings the year into view in its scrolling list before the click.
        compose.onNodeWithText("2000").performScrollTo().performClick()
        compose.onNodeWithText("Confirm").performClick()
        compose.waitForIdle()

        val player = startedPlayer(screen)
        idleUntil { player.player.isPlaying() }
        // The age check must lead to playing the title it was opened for.
        assertEquals("m5", player.player.mediaProvider!!.mediaInfo.id)
    }

    @Test
    fun eachPlayVideoOnALimitedPlansSheetFromTheSearchPlaysTheTitleThatItWasOpenedFor() {
        signIn()
        // An unpaid account with two trial plays gets the sheet on every play. The count left
        // drops from 2 to 1 across the two rounds.
        backend.setSubscriptionPaid("viewer@example.org", false)
        backend.setTrialPlays("viewer@example.org", 2)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Selecting the item through the view switches to the Search tab as a tap would.
        main.get().findViewById<BottomNavigationView>(MainR.id.bottom_navigation)!!.selectedItemId = MainR.id.Navigation_Search
        idleUntil { main.get().shown<EditText>().isNotEmpty() }
        // The query must match both episode titles.
        main.get().shown<EditText>().single().setText("lights")

        // Each round gives the content id, the row title, and the plays left that its sheet should
        // show.
        for ((id, title, left) in listOf(Triple("e1", "Harbour Lights 1", 2), Triple("e2", "Harbour Lights 2", 1))) {
            // The videos come below the suggestions and the shows: the list is scrolled down to them.
            var row: View? = null
            // Every visible list is scrolled down by 100 pixels on each poll until a row whose
            // text starts with the title and " /" is visible.
            idleUntil { main.get().shown<RecyclerView>().forEach { it.scrollBy(0, 100) }; row = main.get().shown<TextView>().firstOrNull { it.text.startsWith("$title /") }; row != null }
            // The title's TextView is not clickable itself, so the loop climbs to the nearest
            // clickable parent.
            while (!row!!.isClickable) row = row!!.parent as View
            row!!.performClick()
            idleUntil { runCatching { compose.onNodeWithText("You have $left of 2 plays left this month.").assertExists() }.isSuccess }
            // The tap must open the sheet and no activity.
            assertNull(shadowOf(main.get()).peekNextStartedActivityForResult())

            compose.onNodeWithText("Play video").performClick()
            // The Compose rule composes every window on its own clock: the sheet closes once the rule is idle.
            compose.waitForIdle()
            // A phone's display while the episode starts: no frame of its countdown to the next episode moves the time on.
            ShadowChoreographer.setPaused(true)
            // The player is started from the main activity, not from a separate screen.
            val player = startedPlayer(main)
            idleUntil { player.player.isPlaying() }
            // The player must play the title of this round, not the one from an earlier round.
            assertEquals(id, player.player.mediaProvider!!.mediaInfo.id)
            // Play video must also have removed the sheet.
            assertTrue(main.get().supportFragmentManager.fragments.none { it is PlayerErrorBottomSheetFragment })
            // Closing the player and unpausing frames lets the next round start from the main
            // screen with time moving again.
            player.pause().stop().destroy()
            ShadowChoreographer.setPaused(false)
        }
    }

    /**
     * Keeps only the views that are shown and of type V, searched from the window's decor view.
     */
    private inline fun <reified V : View> Activity.shown(): List<V> = window.decorView.all().filter { it.isShown }.filterIsInstance<V>()

    /** Whether the error pages offer partners' plans: a setting of the device, given here as the test needs it. */
    private fun offerPartnersPlans(offered: Boolean) = loadKoinModules(module {
        // Loading this module replaces the PartnerFeatureFlagCheck factory. Every flag then
        // reports the given value, both at once and as a flow, and setBoolean changes nothing.
        factory {
            PartnerFeatureFlagCheck(object : LocalFeatureFlagProvider {
                override fun setBoolean(featureFlag: FeatureFlag, value: Boolean) = Unit
                override fun isEnabled(featureFlag: FeatureFlag) = offered
                override fun observeFlag(featureFlag: FeatureFlag) = flowOf(offered)
            })
        }
    })

    /** The screen on which a play tap on [contentId] opened the sheet. */
    private fun sheetFor(contentId: String): ActivityController<FragmentActivity> {
        val screen = openScreen()
        screen.screen.forwarder.openContent(content(contentId, ContentType.MOVIE, contentId))
        // The sheet is a fragment of the screen itself. Waiting for Compose afterwards lets its
        // text nodes exist before callers assert on them.
        idleUntil { screen.get().supportFragmentManager.fragments.any { it is PlayerErrorBottomSheetFragment } }
        compose.waitForIdle()
        return screen
    }
}
