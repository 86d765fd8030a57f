package net.zenvatra.novaplus

import android.media.AudioTrack
import android.media.MediaFormat
import android.os.Looper
import android.os.SystemClock
import com.evnorix.ottplayer.offline.DownloadRegistry
import androidx.media3.exoplayer.offline.DownloadService
import downloads.DownloadCache
import com.squareup.picasso.Picasso
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowMediaPlayer
import timber.log.Timber
import java.time.Duration

/**
 * What a device gives each start of the app under Robolectric: a new process, with no Koin and no
 * log trees and no player library's download registry (nor download service's manager, nor image loader) left by the app of the test before, and a media player that plays any sound (for a
 * third of a second); the raw audio decoder of a phone, which passes protected samples on once their keys are there;
 * its audio output ([PhoneAudioTrack]) and the player library's clock ([PhonePlayerClock]), both named in
 * robolectric.properties.
 */
class DeviceHost : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        stopKoin()
        Timber.uprootAll()
        listOf(DownloadRegistry::class.java, DownloadCache::class.java).forEach { it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null) }
        DownloadService.clearDownloadManagerHelpers()
        // Picasso's class needs the main looper, which the sandbox's first app has yet to get (nor has it used Picasso).
        if (Looper.getMainLooper() != null) Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(RAW_DECODER).setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, 48000, 2)).build()).build())
        ShadowMediaCodec.addDecoder(RAW_DECODER, ShadowMediaCodec.CodecConfig(8192, 8192) { input, output -> output.put(input) })
    }

    private companion object {
        const val RAW_DECODER = "c2.android.raw.decoder"
    }
}

/**
 * A phone's audio output: it plays the sound that it is given at the pace of the device's clock, where Robolectric's
 * own counts all that is written to it as played at once (so that a decoded sound ends as soon as it starts).
 */
@Implements(AudioTrack::class)
class PhoneAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack

    /** The frames played before it last started playing, and when that was (-1 while it does not play). */
    private var played = 0L
    private var startedAt = -1L

    @Implementation
    override fun play() {
        super.play()
        startedAt = SystemClock.uptimeMillis()
    }

    @Implementation
    protected fun pause() {
        played = head()
        startedAt = -1
        Shadow.directlyOn<Any?, AudioTrack>(track, AudioTrack::class.java, "pause")
    }

    @Implementation
    override fun flush() {
        super.flush()
        played = 0
        if (startedAt >= 0) startedAt = SystemClock.uptimeMillis()
    }

    @Implementation
    override fun getPlaybackHeadPosition() = head().toInt()

    private fun head() = minOf(
        super.getPlaybackHeadPosition().toLong(),
        played + if (startedAt < 0) 0 else (SystemClock.uptimeMillis() - startedAt) * track.sampleRate / 1000,
    )
}

/**
 * Runs the main looper at a phone's pace until [condition] holds: 10 ms of the device's time for each 10 ms that
 * passes, its display drawing a frame once the frame's time has come, as a phone's does (Robolectric's own moves the
 * time on by a frame for each frame that it draws, so that an animation runs its whole course within one step).
 */
fun atAPhonesPace(condition: () -> Boolean) {
    ShadowChoreographer.setPaused(true)
    val deadline = System.currentTimeMillis() + 60_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "Timed out" }
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    }
}

/**
 * The player library's clock on a phone, where System.nanoTime is the device's monotonic clock: the player measures
 * the sound played against the device's time, where the test machine's own would run the position ahead of it.
 */
@Implements(className = "androidx.media3.common.util.SystemClock")
class PhonePlayerClock {
    @Implementation
    fun nanoTime() = SystemClock.uptimeNanos()

    /** The time of day stays the test machine's, as it was before the class came under Robolectric. */
    @Implementation
    fun currentTimeMillis() = System.currentTimeMillis()
}
