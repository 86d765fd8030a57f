/*
 * A guest taps a paid movie and is sent to LoginActivity for a result. The test signs in through
 * the repository and returns RESULT_OK with no data. After that the same screen starts the player
 * on the movie it was tapped for.
 */
package net.zenvatra.novaplus.player

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.auth.model.repository.AuthRepository
import net.zenvatra.novaplus.domain.ContentType
import net.zenvatra.novaplus.login.screens.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class LoginRequiredTest : PlayerTest() {

    @Test
    fun aGuestIsSentToTheLoginAndTheContentPlaysOnItsReturn() {
        awaitStart()
        // The plan is marked paid before the sign-in, so the account is paid when the login
        // happens.
        backend.setSubscriptionPaid("viewer@example.org", true)
        val screen = openScreen()
        screen.screen.forwarder.openContent(content("m2", ContentType.MOVIE, "Night Train"))

        var login: Intent? = null
        idleUntil { login = shadowOf(screen.get()).nextStartedActivityForResult?.intent; login != null }
        assertEquals(LoginActivity::class.java.name, login!!.component!!.className)
        runBlocking { get<AuthRepository>().login("viewer@example.org", "viewer-pass") }
        // Delivering the result to the screen takes the place of the login screen finishing.
        shadowOf(screen.get()).receiveResult(login, Activity.RESULT_OK, null)

        val player = startedPlayer(screen)
        idleUntil { player.player.isPlaying() }
        // The player must resume the content the guest tapped, not some other one.
        assertEquals("m2", player.player.mediaProvider!!.mediaInfo.id)
    }
}
