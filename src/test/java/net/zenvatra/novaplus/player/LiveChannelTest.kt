/*
 * Checks live channels. Without a paid plan the player starts, shows its ErrorFragment and does
 * not play. After the account is marked paid and signs in again, the same channel plays as live. A
 * second test opens MainActivity with a LiveChannel deep link and checks that the full-screen
 * player is what it starts.
 */
package net.zenvatra.novaplus.player

import android.content.Intent
import com.evnorix.ottplayer.OttPlayerFullscreenActivity
import errorscreen.ErrorFragment
import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.auth.model.repository.AuthRepository
import net.zenvatra.novaplus.domain.LiveChannel
import net.zenvatra.novaplus.domain.deeplink.DeepLink
import net.zenvatra.novaplus.main.screens.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LiveChannelTest : PlayerTest() {

    @Test
    fun aLiveChannelPlaysOnlyWithASubscription() {
        signIn()
        // Only the id and the name are given; the other fields are null.
        val channel = LiveChannel("c1", "Nova One", null, null, null)
        val screen = openScreen()
        screen.screen.forwarder.openLiveChannel(channel)
        // A refused channel still starts the player activity; the refusal shows as a fragment
        // inside it.
        val denied = startedPlayer(screen)
        idleUntil { denied.get().supportFragmentManager.fragments.any { it is ErrorFragment } }
        assertTrue(!denied.player.isPlaying())
        // The denied player is closed before the channel is opened a second time.
        denied.pause().stop().destroy()

        // The account's plan as the app knows it is the one of its last sign-in.
        backend.setSubscriptionPaid("viewer@example.org", true)
        // The sign-in goes through the repository directly, with no login screen.
        runBlocking { get<AuthRepository>().login("viewer@example.org", "viewer-pass") }
        screen.screen.forwarder.openLiveChannel(channel)
        val player = startedPlayer(screen)
        idleUntil { player.player.isPlaying() }
        // The playing source must report itself as live.
        assertTrue(player.player.mediaProvider!!.isLive())
    }

    @Test
    fun theLiveChannelsLinkStartsThePlayerFromTheMainScreen() {
        signIn()
        // newIntent puts the deep link into the Intent that starts MainActivity.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(get(), DeepLink.LiveChannel("c1"))).setup()
        var started: Intent? = null
        idleUntil { started = shadowOf(main.get()).nextStartedActivityForResult?.intent; started != null }
        // The started activity is identified by its component's class name.
        assertEquals(OttPlayerFullscreenActivity::class.java.name, started!!.component!!.className)
        main.pause().stop().destroy()
    }
}
