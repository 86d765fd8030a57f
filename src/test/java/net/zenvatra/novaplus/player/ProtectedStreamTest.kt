package net.zenvatra.novaplus.player

import android.widget.TextView
import com.evnorix.ottplayer.nova.R
import com.evnorix.ottplayer.nova.controller.NovaMediaController
import fragments.ErrorFragment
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
        // Licence requests leave on other threads, so the looper runs until one lands; toSet folds
        // repeats for the same film into one.
        idleUntil { backend.licenceRequestsReceived.isNotEmpty() }
        assertEquals(setOf("m6"), backend.licenceRequestsReceived.toSet())
        val controller = player.player.mediaController as NovaMediaController
        idleUntil { (controller.controlFragment as? ErrorFragment)?.view != null }
        assertEquals(player.get().getString(resources.R.string.player_error_generic),
            controller.controlFragment!!.requireView().findViewById<TextView>(R.id.error_subtitle)!!.text.toString())
        assertFalse(player.player.isPlaying())
    }
}
