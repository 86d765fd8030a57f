/*
 * Walks from the profile's Subscription entry to the plan screen, which shows Free, then chooses
 * Premium. On the consents screen, Activate must stay disabled until the terms box is ticked. An
 * unpaid activation must open a "Payment not completed" page, and the account's plan must stay
 * Free. Each next screen's Intent comes from nextStarted and is launched in turn.
 */
package net.zenvatra.novaplus.main.screens.profile

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.user.model.repository.subscription.SubscriptionRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SubscriptionTest : ProfileScreensTest() {

    @Test
    fun thePlanIsShownAndTakingAnotherEndsUnpaidAfterTheConsents() {
        val subscription = openProfile().use { tab ->
            tab.waitForView("Subscription").tap()
            nextStarted()
        }
        val consents = ActivityScenario.launch<FragmentActivity>(subscription).use {
            // The plan screen is ready only once the current plan's name has loaded.
            waitForText("Free")
            // The Compose button is pressed through its OnClick semantics action, not by a touch.
            compose.onNodeWithText("Choose Premium").performSemanticsAction(SemanticsActions.OnClick)
            nextStarted()
        }
        ActivityScenario.launch<FragmentActivity>(consents).use { screen ->
            val activate = screen.shown("Activate")
            assertFalse(activate.isEnabled)
            ((screen.shown("I accept the plan's terms Read the terms").parent as ViewGroup).getChildAt(0) as CheckBox).performClick()
            // The looper has to run before the checkbox's change reaches the Activate button's
            // enabled state.
            idle()
            assertTrue(activate.isEnabled)
            activate.performClick()
            // Activation of an unpaid plan opens a message page, and its title travels in
            // fragment_args.
            assertEquals("Payment not completed", nextStarted().getBundleExtra("fragment_args")!!.getString("title"))
        }
        // The plan is read back from the repository itself, so this checks stored state and not
        // the screen.
        assertEquals("Free", runBlocking { get<SubscriptionRepository>().fetchUserSubscriptions() }.userSubscription?.name)
    }
}
