package com.evnorix.ottplayer

import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import com.evnorix.ottplayer.MediaProvider.LoadResult
import com.evnorix.ottplayer.model.MediaInfo
import com.evnorix.ottplayer.model.MediaSource2
import com.evnorix.ottplayer.model.StreamType
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Plays a three second tone from the test resources, with the given extra streams, or fails to load
 * with [failure]. The tone's audio has no decoder here, so the player plays it by its clock, which
 * the tests move on.
 */
class ToneProvider(
    id: String,
    private val nextPlayController: NextPlayController? = null,
    private val extraStreams: List<MediaSource2> = emptyList(),
    private val failure: Exception? = null,
    private val onAttach: (OttPlayerFragment) -> Unit = {},
) : MediaProvider {
    override val mediaInfo = MediaInfo(id)
    override var shouldExternalNavigationGracefullyExit = false
    var loads = 0

    override fun load(context: Context) = loadOnline(context)

    override fun loadOnline(context: Context): LoadResult {
        loads++
        failure?.let { return LoadResult.Failure(it) }
        val url = resource("tone.wav")
        return LoadResult.DefaultMediaItemSpec(listOf(MediaSource2.MediaStream(url, StreamType.MP4, mediaInfo.id, mediaInfo.id)) + extraStreams)
    }

    override fun getNextPlayController() = nextPlayController
    override fun isNextPlayEnabled() = nextPlayController != null
    override fun getPlayable() = true
    override fun setPlayable(playable: Boolean) {}
    override fun getThumbnail(): Bitmap? = null
    override fun setThumbnail(newThumbnail: Bitmap?) {}
    override fun attach(fragment: OttPlayerFragment) = onAttach(fragment)
    override fun release() {}
    override fun destroy() {}
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {}

    companion object {
        fun resource(name: String) = ToneProvider::class.java.getResource("/media/$name")!!.toString()
    }
}

/** Opens the full-screen player on [provider] and returns its fragment. */
fun openPlayer(
    provider: MediaProvider,
    mediaController: MediaController? = null,
    errorHandler: ErrorHandler? = null,
): OttPlayerFragment {
    val intent = OttPlayerFullscreenActivity.createIntent(
        ApplicationProvider.getApplicationContext(), provider, mediaController, errorHandler
    )
    return Robolectric.buildActivity(OttPlayerFullscreenActivity::class.java, intent).setup().get().getPlayerFragment()
}

/** Runs the main looper, and with it the player's threads, until [condition] holds. */
fun runUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 120_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "Timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(5)
    }
}
