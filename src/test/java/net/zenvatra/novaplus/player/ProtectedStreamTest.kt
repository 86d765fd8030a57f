package net.zenvatra.novaplus.player

import net.zenvatra.novaplus.domain.ContentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class ProtectedStreamTest : PlayerTest() {

    @Test
    fun aProtectedStreamsKeysAreAskedOfTheLicenceServerWithItsTokenAndRefused() {
        signIn()
        val screen = openScreen()
        screen.screen.forwarder.openContent(content("m6", ContentType.MOVIE, "Sealed Letters"))
        val player = startedPlayer(screen)
        idleUntil { backend.licenceRequestsReceived.isNotEmpty() }
        assertEquals(setOf("m6"), backend.licenceRequestsReceived.toSet())
        assertFalse(player.player.isPlaying())
    }
}
