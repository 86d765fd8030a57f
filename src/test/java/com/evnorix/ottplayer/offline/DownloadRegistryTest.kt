/*
 * Tests DownloadRegistry from start to end. prepare hands DownloadOptions to a callback, and
 * download stores the media. The stored provider then plays in the full-screen player, and
 * removing it cancels it and drops its download. A second test checks that a stream failing while
 * it is prepared leaves no extra "ExoPlayer:DownloadHelper" thread behind. The registry's
 * listeners collect states and cancellations into lists, and runUntil polls those lists and the
 * callbacks' results while the looper runs.
 */
package com.evnorix.ottplayer.offline

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.evnorix.ottplayer.ToneProvider
import com.evnorix.ottplayer.listener.PlaybackEventListener
import com.evnorix.ottplayer.model.MediaSource2
import com.evnorix.ottplayer.model.StreamType
import com.evnorix.ottplayer.offline.listener.OfflineHandlerListener
import com.evnorix.ottplayer.offline.model.DownloadOptions
import com.evnorix.ottplayer.offline.model.DownloadState
import com.evnorix.ottplayer.openPlayer
import com.evnorix.ottplayer.runUntil
import com.evnorix.ottplayer.utils.ResultCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class DownloadRegistryTest {

    @Test
    fun downloadsAMediaPlaysItFromTheCacheAndRemovesIt() {
        // The device is online: downloads wait for a validated network.
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Robolectric's connectivity manager, whose active network is given internet and validated
        // capabilities below.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().apply {
                shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
        )
        val registry = DownloadRegistry.initialize(context)
        val states = mutableListOf<DownloadState>()
        val canceled = mutableListOf<StoredMediaProvider>()
        registry.listeners += object : OfflineHandlerListener {
            override fun onStateChanged(mediaProvider: StoredMediaProvider, state: DownloadState) {
                states += state
            }

            override fun onCanceled(mediaProvider: StoredMediaProvider) {
                canceled += mediaProvider
            }
        }
        var options: DownloadOptions? = null
        // The options arrive through the callback; an error is thrown from the callback itself.
        registry.prepare(ToneProvider("movie"), object : ResultCallback<DownloadOptions> {
            override fun onError(e: Exception) = throw e

            override fun onResult(value: DownloadOptions) {
                options = value
            }
        })
        runUntil { options != null }

        // The first download of these options starts; once it has completed, the same options give
        // ALREADY_STORED.
        assertEquals(DownloadRegistry.Result.DOWNLOAD_STARTED, registry.download(options!!))
        // Waits for both, since the stored provider is read right after.
        runUntil { DownloadState.Completed in states && registry.storedProviders.value.isNotEmpty() }
        // single() also checks that exactly one media is stored.
        val stored = registry.storedProviders.value.single()
        assertEquals("movie", stored.media.id)
        assertEquals(DownloadRegistry.Result.ALREADY_STORED, registry.download(options!!))

        // The stored media plays from the cache, which reads nothing from the network.
        val player = openPlayer(stored)
        var ended = false
        player.playbackListeners += object : PlaybackEventListener {
            override fun onPositionChanged(position: Long) = Unit

            override fun onPlayerEvent(event: PlaybackEventListener.PlayerEvent) {
                if (event == PlaybackEventListener.PlayerEvent.END) ended = true
            }
        }
        runUntil { ended }
        // The three seconds of the tone, played in full.
        assertEquals(3000L, player.getDuration())

        // Removing the provider from the registry's providers is what cancels it, as the listener
        // reports.
        registry.providers.remove(stored)
        runUntil { canceled.isNotEmpty() }
        assertEquals(emptyList<StoredMediaProvider>(), registry.storedProviders.value)
        // The download is gone from the download manager's index too.
        assertFalse(registry.downloadManager.downloadIndex.getDownload("movie/movie") != null)
    }

    @Test
    fun aMediaWhoseStreamFailsToPrepareLeavesNoDownloadHelperRunning() {
        val registry = DownloadRegistry.initialize(ApplicationProvider.getApplicationContext())
        // Counts the live threads that carry the helper's name.
        fun helperThreads() = Thread.getAllStackTraces().keys.count { it.name == "ExoPlayer:DownloadHelper" }
        // The count before prepare, because helper threads of earlier work may still be running.
        val running = helperThreads()
        // The tone prepares, the stream after it is missing.
        val missing = MediaSource2.MediaStream(ToneProvider.resource("tone.wav").replace("tone.wav", "missing.wav"), StreamType.MP4, "missing", "missing")
        var error: Exception? = null
        registry.prepare(ToneProvider("broken", extraStreams = listOf(missing)), object : ResultCallback<DownloadOptions> {
            override fun onError(e: Exception) {
                error = e
            }

            // A result would mean the broken stream was not noticed.
            override fun onResult(value: DownloadOptions) = fail()
        })
        runUntil { error != null }
        // Passes once the count is back at or below the count from before prepare.
        runUntil { helperThreads() <= running }
    }
}
