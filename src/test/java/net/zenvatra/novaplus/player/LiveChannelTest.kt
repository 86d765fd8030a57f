package net.zenvatra.novaplus.player

import errorscreen.ErrorFragment
import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.auth.model.repository.AuthRepository
import net.zenvatra.novaplus.domain.LiveChannel
import org.junit.Assert.assertTrue
import org.junit.Test

class LiveChannelTest : PlayerTest() {

    @Test
    fun aLiveChannelPlaysOnlyWithASubscription() {
        signIn()
        val channel = LiveChannel("c1", "Nova One", null, null, null)
        val screen = openScreen()
        screen.screen.forwarder.openLiveChannel(channel)
        val denied = startedPlayer(screen)
        idleUntil { denied.get().supportFragmentManager.fragments.any { it is ErrorFragment } }
        assertTrue(!denied.player.isPlaying())
        denied.pause().stop().destroy()

        // The account's plan as the app knows it is the one of its last sign-in.
        backend.setSubscriptionPaid("viewer@example.org", true)
        runBlocking { get<AuthRepository>().login("viewer@example.org", "viewer-pass") }
        screen.screen.forwarder.openLiveChannel(channel)
        val player = startedPlayer(screen)
        idleUntil { player.player.isPlaying() }
        assertTrue(player.player.mediaProvider!!.isLive())
    }
}
