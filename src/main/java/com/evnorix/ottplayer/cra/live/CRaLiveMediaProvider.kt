/*
 * Keeps a live stream's playback point as a distance in milliseconds behind the live edge, and
 * applies it by rewriting each stream URL's offsetSeconds query parameter and handing the new
 * sources to the attached player. A listener registered in attach adds up position changes into
 * watchDuration. currentLiveTime combines the stored offset with elapsed wall-clock time and that
 * watched time, so the distance grows while playback stalls. Seeks, behind-live-window errors and
 * resuming from pause all go through applyLiveOffset, which resets the timing baseline. The state
 * can be written to a Parcel and restored, with the offset advanced by the time spent parcelled.
 */
package com.evnorix.ottplayer.cra.live

import android.net.Uri
import android.os.Parcel
import com.evnorix.ottplayer.MediaProvider
import com.evnorix.ottplayer.OttPlayerFragment
import com.evnorix.ottplayer.listener.PlaybackEventListener
import com.evnorix.ottplayer.model.MediaSource2
import com.evnorix.ottplayer.model.PlayerError
import com.evnorix.ottplayer.model.VideoResolution
import com.evnorix.ottplayer.utils.extensions.clampComparable
import com.evnorix.ottplayer.utils.extensions.clampLong
import com.evnorix.ottplayer.utils.extensions.removeElement
import com.evnorix.ottplayer.utils.extensions.toUri
import java.util.Date

abstract class CRaLiveMediaProvider() : MediaProvider {

    /**
     * A null result is treated as not live, because every check compares with true.
     */
    open val isLiveStream: Boolean?
        get() = isLive()

    open val mediaSources: List<MediaSource2>
        get() = player?.loadedSources.orEmpty()

    override var shouldExternalNavigationGracefullyExit = false

    /**
     * Step in milliseconds that offsets are rounded up to; 0 turns rounding off.
     */
    var granularity = 0L
    /**
     * Milliseconds behind the live edge, kept within 0..liveStreamDuration by applyLiveOffset.
     */
    var liveStreamOffset = 0L
    var player: OttPlayerFragment? = null
    // Long.MAX_VALUE means no position has been reported since the last offset change
    var lastPosition = Long.MAX_VALUE
    inner class PlaybackListener : PlaybackEventListener {
        override fun onTimeRangeChanged(min: Long, max: Long) {
        }

        override fun onPositionChanged(position: Long) {
            if (lastPosition != Long.MAX_VALUE) {
                // For example, reports of 4000 and then 5000 add 1000 ms to watchDuration.
                watchDuration += position - lastPosition
            }
            lastPosition = position
        }

        override fun onResolutionChanged(resolution: VideoResolution) {
            super.onResolutionChanged(resolution)
        }

        override fun onPlayerEvent(event: PlaybackEventListener.PlayerEvent) {
            super.onPlayerEvent(event)
        }
    }
    private val playbackListener = PlaybackListener()

    val currentLiveTime: Long
        get() {
            return if (isLiveStream == true) {
                streamOffsetTime?.let {
                    // Wall time since the offset was applied, minus time actually played, is time
                    // spent stalled, so it is added to the distance: offset 60000, applied 10 s
                    // ago, 8 s played gives 62000.
                    System.currentTimeMillis() + liveStreamOffset - it - watchDuration
                } ?: liveStreamOffset
            } else {
                0L
            }
        }

    var liveStreamDuration = 0L
    var watchDuration = 0L
    /**
     * Wall-clock time when the current offset took effect; it stays null until attach or a Parcel
     * restore sets it.
     */
    var streamOffsetTime: Long? = null

    /**
     * For live streams the reported position is the distance from the live edge, not the player's
     * own position.
     */
    final override fun getCurrentPosition(playerPosition: Long): Long {
        return if (isLiveStream == true) {
            currentLiveTime
        } else {
            playerPosition
        }
    }

    final override fun seekToPosition(playerPosition: Long): Boolean {
        if (isLiveStream != true) return false
        // Clamping happens before rounding, so a rounded value may exceed the duration;
        // applyLiveOffset clamps again.
        applyLiveOffset(alignToGranularity(clampComparable(playerPosition, 0L, liveStreamDuration)))
        return true
    }

    final override fun seekToDate(date: Date?) : Boolean {
        if (isLiveStream != true) return false
        if (date == null) {
            applyLiveOffset(0L)
        } else {
            val offset =
                alignToGranularity(System.currentTimeMillis() - date.time)
            // A date outside the window is ignored, but the call still returns true.
            if (offset in 0..liveStreamDuration) {
                applyLiveOffset(offset)
            }
        }
        return true
    }

    final override fun handleError(error: PlayerError): Boolean {
        if (error is PlayerError.Playback.Other.BehindLiveWindow) {
            applyLiveOffset(alignToGranularity(currentLiveTime))
            return true
        }

        return false
    }

    override fun attach(ottPlayer: OttPlayerFragment) {
        player = ottPlayer
        ottPlayer.playbackListeners.add(playbackListener)
        // A value restored from a Parcel is kept rather than overwritten.
        if (streamOffsetTime == null) {
            streamOffsetTime = System.currentTimeMillis()
        }
    }

    override fun release() {
        player?.playbackListeners?.removeElement(playbackListener)
        player = null
    }

    fun buildSourcesWithOffset(): List<MediaSource2> {
        val sources = mediaSources.toMutableList()
        for (index in sources.indices) {
            val source = sources[index]
            if (source is MediaSource2.MediaStream) {
                val url = source.url.toUri()
                val builder = Uri.Builder()
                    .scheme(url.scheme)
                    .authority(url.authority)
                    .path(url.path)
                    .fragment(url.fragment)
                    .appendQueryParameter("offsetSeconds",
                        (alignToGranularity(currentLiveTime) / 1000).toString())
                for (key in url.queryParameterNames) {
                    // The offset parameter is placed first, so any existing one is skipped; other
                    // keys keep all of their repeated values.
                    if (key == "offsetSeconds") continue
                    for (value in url.getQueryParameters(key)) {
                        builder.appendQueryParameter(key, value)
                    }
                }
                sources[index] = source.copy(url = builder.build().toString())
            }
        }
        return sources
    }

    // Rounds the offset up to the next multiple of granularity
    fun alignToGranularity(offset: Long): Long {
        if (granularity == 0L) return offset

        val remainder = offset % granularity

        if (remainder == 0L) return offset

        // For example, offset 12000 with granularity 5000 leaves remainder 2000 and returns 15000.
        return offset + granularity - remainder
    }

    final override fun onPlayingChanged(isPlaying: Boolean) {
        if (isPlaying
            && player?.isResumingFromPause() == true
        ) {
            // The time spent paused has already been added to currentLiveTime, so the stream
            // reloads at the same distance behind live.
            applyLiveOffset(alignToGranularity(currentLiveTime))
        }
    }

    fun applyLiveOffset(offset: Long) {
        if (isLiveStream != true) return

        liveStreamOffset = clampLong(offset, 0, liveStreamDuration)
        streamOffsetTime = System.currentTimeMillis()
        // The sentinel keeps the first position after the reload from being counted as a jump.
        lastPosition = Long.MAX_VALUE
        watchDuration = 0L
        // The state is reset before this call because buildSourcesWithOffset reads
        // currentLiveTime, which now roughly equals the new offset.
        val sources = buildSourcesWithOffset()
        player?.setMediaSources(sources)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
        dest.writeLong(watchDuration)
        dest.writeLong(liveStreamDuration)
        dest.writeLong(currentLiveTime)
        // The write time lets the restoring constructor add the time spent parcelled.
        dest.writeLong(System.currentTimeMillis())
    }

    protected constructor(parcel: Parcel) : this() {
        // Format version written by writeToParcel
        parcel.readInt()
        watchDuration = parcel.readLong()
        liveStreamDuration = parcel.readLong()
        val liveTime = parcel.readLong()
        val time = parcel.readLong()
        liveStreamOffset = clampLong(
            alignToGranularity(System.currentTimeMillis() + liveTime - time), 0, liveStreamDuration)
        streamOffsetTime = System.currentTimeMillis()
        watchDuration = 0L
    }

}
