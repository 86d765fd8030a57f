package com.evnorix.ottplayer

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcelable
import androidx.media3.datasource.DataSource
import com.evnorix.ottplayer.model.IndexedStreamKey
import com.evnorix.ottplayer.model.MediaInfo
import com.evnorix.ottplayer.model.MediaSource2
import com.evnorix.ottplayer.model.PlayerError
import eh.PlayerAction
import eh.PlayerService
import java.util.Date
import kotlinx.parcelize.Parcelize
import og.ProviderExtras

/**
 * Provides the media that [OttPlayerFragment] plays. [load] runs on a background thread.
 */
interface MediaProvider : Parcelable {
    val mediaInfo: MediaInfo

    /**
     * Set when the provider is played by the next play controller rather than opened from outside.
     */
    var shouldExternalNavigationGracefullyExit: Boolean

    fun getPlayable(): Boolean

    fun setPlayable(playable: Boolean)

    fun getThumbnail(): Bitmap?

    fun setThumbnail(newThumbnail: Bitmap?)

    fun load(context: Context): LoadResult

    fun loadOnline(context: Context): LoadResult

    fun getNextPlayController(): NextPlayController?

    fun isNextPlayEnabled(): Boolean

    fun attach(fragment: OttPlayerFragment)

    /** Called when the player stops using this provider. */
    fun release()

    /** Called when the player is closed. */
    fun destroy()

    fun isLive(): Boolean = false

    fun mapPosition(timeshiftOffset: Long): Long = timeshiftOffset

    /** The position to show for the given player position. */
    fun getCurrentPosition(playerPosition: Long): Long = playerPosition

    /** Returns true when the provider carries out the seek itself. */
    fun seekToPosition(seconds: Long): Boolean = false

    /** Seeks to [date], or back to live for null. Returns true when the provider did it. */
    fun seekToDate(date: Date?): Boolean = false

    /** Returns true when the provider has handled the error. */
    fun handleError(error: PlayerError): Boolean = false

    fun onPlayingChanged(isPlaying: Boolean) {}

    fun onModeChanged(secondsFromStart: Boolean) {}

    /** Returns true when the provider has taken over the action. */
    fun onAction(action: PlayerAction): Boolean = false

    fun getExtras(): ProviderExtras? = null

    fun getServices(): List<PlayerService> = emptyList()

    sealed class LoadResult {
        /**
         * The streams to play, merged into one media source, with the DRM data they need. A
         * stored media reads them through [sourceFactoryProvider], limited to the stream keys of
         * [metadata].
         */
        class DefaultMediaItemSpec(
            val items: List<MediaSource2>,
            val drmData: DrmData? = null,
            val sourceFactoryProvider: (() -> DataSource.Factory)? = null,
            val metadata: Config? = null,
        ) : LoadResult()

        class Failure(val exception: Exception) : LoadResult()
    }

    /**
     * When a media expires, and the license server and token that renew it; [streamKeys] are the
     * tracks that a stored media holds.
     */
    class Config(
        val expiryTime: Long?,
        val url: String?,
        val token: String?,
        val streamKeys: List<IndexedStreamKey>?,
    )

    @Parcelize
    class DrmData(
        val scheme: Scheme,
        val licenseUrl: String,
        val token: String?,
    ) : Parcelable {
        enum class Scheme {
            WIDEVINE
        }
    }
}
