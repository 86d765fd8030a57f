package com.evnorix.ottplayer.providers

import android.content.Context
import android.graphics.Bitmap
import com.evnorix.ottplayer.MediaProvider
import com.evnorix.ottplayer.NextPlayController
import com.evnorix.ottplayer.OttPlayerFragment
import com.evnorix.ottplayer.model.MediaInfo
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * A media provider that plays the media of another one, [mediaProvider], in its own way.
 */
abstract class MediaProviderWrapper : MediaProvider {
    lateinit var mediaProvider: MediaProvider

    var fragment: OttPlayerFragment? = null
        private set

    /** The cover of the media, which the wrapper keeps itself. */
    var bitmap: Bitmap? = null

    private val filesLock = ReentrantLock()

    /** The media info of the wrapped provider. */
    val media: MediaInfo
        get() = mediaProvider.mediaInfo

    override val mediaInfo: MediaInfo
        get() = media

    override var shouldExternalNavigationGracefullyExit: Boolean
        get() = mediaProvider.shouldExternalNavigationGracefullyExit
        set(value) {
            mediaProvider.shouldExternalNavigationGracefullyExit = value
        }

    fun wrappedProvider(): MediaProvider = mediaProvider

    /** The innermost provider of a chain of wrappers. */
    fun lastProvider(): MediaProvider = (mediaProvider as? MediaProviderWrapper)?.lastProvider() ?: mediaProvider

    override fun getPlayable() = mediaProvider.getPlayable()

    override fun setPlayable(playable: Boolean) = mediaProvider.setPlayable(playable)

    override fun getThumbnail(): Bitmap? = bitmap ?: mediaProvider.getThumbnail()

    override fun setThumbnail(newThumbnail: Bitmap?) {
        bitmap = newThumbnail
    }

    override fun load(context: Context) = loadOnline(context)

    override fun loadOnline(context: Context) = mediaProvider.loadOnline(context)

    /** The media as the wrapped provider gives it without going online first. */
    open fun loadCached(context: Context) = mediaProvider.load(context)

    override fun getNextPlayController(): NextPlayController? = null

    override fun isNextPlayEnabled() = false

    override fun isLive() = mediaProvider.isLive()

    /** If the media plays without the network. */
    open fun isOffline() = false

    override fun attach(fragment: OttPlayerFragment) {
        this.fragment = fragment
        mediaProvider.attach(fragment)
    }

    override fun release() {
        pause()
        detach()
    }

    /** Called when the player stops playing the media for a while. */
    open fun pause() {}

    open fun detach() {
        mediaProvider.release()
        fragment = null
    }

    override fun destroy() = mediaProvider.destroy()

    /**
     * Locks the files of the media, so they are not deleted meanwhile, or returns null when they
     * are locked already.
     */
    fun fileLock(): Lock? = filesLock.takeIf { it.tryLock() }

    override fun describeContents() = 0
}
