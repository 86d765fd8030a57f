package net.zenvatra.novaplus.player

import android.media.MediaFormat
import android.widget.TextView
import com.evnorix.ottplayer.nova.R
import com.evnorix.ottplayer.nova.controller.NovaMediaController
import fragments.ErrorFragment
import net.zenvatra.novaplus.domain.ContentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

class ProtectedStreamTest : PlayerTest() {

    @Test
    fun aProtectedStreamsKeysAreAskedOfTheLicenceServerWithItsTokenAndRefused() {
        // The device's raw audio decoder, which passes protected samples on once their keys are there.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(RAW_DECODER).setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, 48000, 2)).build()).build())
        ShadowMediaCodec.addDecoder(RAW_DECODER, ShadowMediaCodec.CodecConfig(8192, 8192) { input, output -> output.put(input) })
        signIn()
        val screen = openScreen()
        screen.screen.forwarder.openContent(content("m6", ContentType.MOVIE, "Sealed Letters"))
        val player = startedPlayer(screen)
        idleUntil { backend.licenceRequestsReceived.isNotEmpty() }
        assertEquals(setOf("m6"), backend.licenceRequestsReceived.toSet())
        val controller = player.player.mediaController as NovaMediaController
        idleUntil { (controller.controlFragment as? ErrorFragment)?.view != null }
        assertEquals(player.get().getString(resources.R.string.player_error_generic),
            controller.controlFragment!!.requireView().findViewById<TextView>(R.id.error_subtitle)!!.text.toString())
        assertFalse(player.player.isPlaying())
    }

    private companion object {
        const val RAW_DECODER = "c2.android.raw.decoder"
    }
}
