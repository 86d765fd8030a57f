package com.evnorix.ottplayer

import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import com.evnorix.ottplayer.MediaProvider.LoadResult
import com.evnorix.ottplayer.listener.NextPlayListener
import com.evnorix.ottplayer.listener.NextPlayListener.NextPlayEvent
import com.evnorix.ottplayer.listener.PlaybackEventListener
import com.evnorix.ottplayer.model.MediaInfo
import com.evnorix.ottplayer.model.MediaSource2
import com.evnorix.ottplayer.model.StreamType
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AbstractNextPlayControllerTest {

    /** Plays a one second tone from the test resources. */
    private class ToneProvider(id: String, next: MediaProvider? = null) : MediaProvider {
        override val mediaInfo = MediaInfo(id)
        override var shouldExternalNavigationGracefullyExit = false
        val countdown = next?.let { Countdown(it) }
        var loads = 0

        override fun load(context: Context) = loadOnline(context)

        override fun loadOnline(context: Context): LoadResult {
            loads++
            val url = javaClass.getResource("/media/tone.wav")!!.toString()
            return LoadResult.DefaultMediaItemSpec(listOf(MediaSource2.MediaStream(url, StreamType.MP4, mediaInfo.id, mediaInfo.id)))
        }

        override fun getNextPlayController() = countdown
        override fun isNextPlayEnabled() = countdown != null
        override fun getPlayable() = true
        override fun setPlayable(playable: Boolean) {}
        override fun getThumbnail(): Bitmap? = null
        override fun setThumbnail(newThumbnail: Bitmap?) {}
        override fun attach(fragment: OttPlayerFragment) {}
        override fun release() {}
        override fun destroy() {}
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {}
    }

    /** Offers the next media for the whole of the one second tone, with a countdown of 200 ms. */
    private class Countdown(private val next: MediaProvider) : AbstractNextPlayController() {
        override fun onPlayerPrepared() {
            nextPlayAdvance = 1000
            nextPlayCountdown = 200
            nextMediaInfo = next.mediaInfo
        }

        override fun getMediaProvider() = next
    }

    private fun runUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "Timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    @Test
    fun countsDownAndPlaysTheNextMedia() {
        val next = ToneProvider("next")
        val first = ToneProvider("first", next)
        val events = mutableListOf<NextPlayEvent>()
        first.countdown!!.onNextPlayListeners += object : NextPlayListener {
            override fun onNextPlayEvent(event: NextPlayEvent, info: MediaInfo) {
                events += event
            }
        }
        val intent = OttPlayerFullscreenActivity.createIntent(ApplicationProvider.getApplicationContext(), first)
        val activity = Robolectric.buildActivity(OttPlayerFullscreenActivity::class.java, intent).setup().get()
        val player = activity.getPlayerFragment()

        val prepared = mutableListOf<MediaProvider?>()
        player.playbackListeners += object : PlaybackEventListener {
            override fun onPositionChanged(position: Long) = Unit

            override fun onPlayerEvent(event: PlaybackEventListener.PlayerEvent) {
                if (event == PlaybackEventListener.PlayerEvent.PREPARED) prepared += player.mediaProvider
            }
        }

        runUntil { prepared.size == 2 }

        assertEquals(listOf(NextPlayEvent.COUNTDOWN_STARTED, NextPlayEvent.PLAY_NEXT), events)
        assertEquals(listOf(first, next), prepared)
        assertEquals(1, next.loads)
        assertEquals(true, next.shouldExternalNavigationGracefullyExit)
    }
}
