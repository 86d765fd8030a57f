/*
 * Drives a live provider through the full-screen player and checks the address it plays after each
 * move away from live. ToneLiveProvider serves the test tone under an address that already carries
 * a token, with a one-minute live window. The test seeks, passes errors to the provider's
 * handleError and seeks to no date. After each step it reads the query of the player's current
 * media item to see the lag the stream was reloaded with.
 */
package com.evnorix.ottplayer.cra.live

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcel
import com.evnorix.ottplayer.MediaProvider.LoadResult
import com.evnorix.ottplayer.NextPlayController
import com.evnorix.ottplayer.ToneProvider
import com.evnorix.ottplayer.model.MediaInfo
import com.evnorix.ottplayer.model.MediaSource2
import com.evnorix.ottplayer.model.PlayerError
import com.evnorix.ottplayer.model.StreamType
import com.evnorix.ottplayer.openPlayer
import com.evnorix.ottplayer.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CRaLiveMediaProviderTest {

    /** A live stream of the tone, with a token in its address, that can be sought a minute back. */
    private class ToneLiveProvider : CRaLiveMediaProvider() {
        /**
         * Marked live in its media info as well as through isLive below.
         */
        override val mediaInfo = MediaInfo("live", isLive = true)

        init {
            // The live window in milliseconds: the seek to 90 s below comes out as an offset of
            // 60, so this is the bound a lag is cut to.
            liveStreamDuration = 60_000L
        }

        override fun isLive() = true

        override fun load(context: Context) = loadOnline(context)

        /**
         * The token query lets the test check that the added offset keeps the address's own
         * parameters, with offsetSeconds ahead of token.
         */
        override fun loadOnline(context: Context) = LoadResult.DefaultMediaItemSpec(
            listOf(MediaSource2.MediaStream(ToneProvider.resource("tone.wav") + "?token=abc", StreamType.MP4, "live", "live"))
        )

        override fun getNextPlayController(): NextPlayController? = null
        override fun isNextPlayEnabled() = false
        override fun getPlayable() = true
        override fun setPlayable(playable: Boolean) {}
        override fun getThumbnail(): Bitmap? = null
        override fun setThumbnail(newThumbnail: Bitmap?) {}
        override fun destroy() {}
        override fun describeContents() = 0
    }

    @Test
    fun reloadsTheStreamBehindLiveWhenSoughtOrBehindTheLiveWindow() {
        val provider = ToneLiveProvider()
        val player = openPlayer(provider)
        runUntil { player.isPlaying() }
        // Read anew on each call, so that it shows the item the player holds after a reload.
        fun playedUri(): Uri = player.playerView.player!!.currentMediaItem!!.localConfiguration!!.uri

        // A seek of 30_000 ms comes out as offsetSeconds "30", the lag in whole seconds.
        player.seekTo(30_000L)
        assertEquals(listOf("offsetSeconds", "token"), playedUri().queryParameterNames.toList())
        assertEquals("30", playedUri().getQueryParameter("offsetSeconds"))
        assertEquals("abc", playedUri().getQueryParameter("token"))
        // The position after the reload stays within one second of the target.
        assertTrue(player.currentPosition in 30_000L..31_000L)

        // Falling behind the live window reloads at the same lag; other errors are left to the player.
        assertTrue(provider.handleError(PlayerError.Playback.Other.BehindLiveWindow(1002, null)))
        // The error is handled by reloading with the lag unchanged, 30 s.
        assertEquals("30", playedUri().getQueryParameter("offsetSeconds"))
        assertFalse(provider.handleError(PlayerError.Playback.Io(2001, null)))

        // A lag past the live window is cut to it, and no date goes back to live.
        player.seekTo(90_000L)
        // 90 s behind live is past the 60 s window, so the offset is 60.
        assertEquals("60", playedUri().getQueryParameter("offsetSeconds"))
        assertTrue(provider.seekToDate(null))
        assertEquals("0", playedUri().getQueryParameter("offsetSeconds"))
    }
}
