/*
 * Registers a new, unconfirmed account and checks that a play tap opens the screen blocker, whose
 * primary button sends the confirmation e-mail again.
 */
package net.zenvatra.novaplus.screenblocker

import android.content.Intent
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.auth.model.repository.AuthRepository
import net.zenvatra.novaplus.domain.ContentType
import net.zenvatra.novaplus.player.PlayerTest
import net.zenvatra.novaplus.screenblocker.screens.ScreenBlockerActivity
import net.zenvatra.novaplus.utils.AwaitingScope
import net.zenvatra.novaplus.screenblocker.screens.accountnotverified.AccountNotVerifiedFragment
import net.zenvatra.novaplus.domain.repository.trackingconfig.TrackingConfigRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class AccountNotVerifiedTest : PlayerTest() {

    @Test
    fun playingBeforeTheAddressIsConfirmedOpensTheBlockerThatSendsTheEmailAgain() {
        // The same wait as the shared start helper, done by hand because the user registers
        // instead of logging in. The tracking config must have loaded, and every job of the
        // awaiting scope must have ended, before the new session exists.
        idleUntil { runBlocking { get<TrackingConfigRepository>().getTrackingConfigSettings().id.isNotEmpty() } }
        runBlocking { get<AwaitingScope>().coroutineContext.job.children.forEach { it.join() } }
        runBlocking { get<AuthRepository>().register("new@example.org", "new-pass", false) }
        val screen = openScreen()
        screen.screen.forwarder.openContent(content("m1", ContentType.MOVIE, "The Lighthouse Keeper"))
        var started: Intent? = null
        // The blocker is started with a plain start, not for a result, so the plain next started
        // intent is polled.
        idleUntil { started = shadowOf(screen.get()).nextStartedActivity; started != null }
        assertEquals(ScreenBlockerActivity::class.java.name, started!!.component!!.className)

        val blocker = Robolectric.buildActivity(ScreenBlockerActivity::class.java, started).setup()
        val view = (blocker.get().supportFragmentManager.fragments.single() as AccountNotVerifiedFragment).layout
        // The address is filled in later, so the view is awaited; the toast and the single address
        // the backend records show the e-mail went out once.
        idleUntil { view.emailText.text.contains("new@example.org") }
        view.primaryButton.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "E-mail sent to new@example.org" }
        assertEquals(listOf("new@example.org"), backend.confirmationEmails)
    }
}
