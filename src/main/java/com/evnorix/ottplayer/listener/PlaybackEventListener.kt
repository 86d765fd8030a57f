package com.evnorix.ottplayer.listener

import com.evnorix.ottplayer.model.VideoResolution

/**
 * Interface definition for callbacks of the playback: positions, progress and player events.
 */
interface PlaybackEventListener {

    enum class PlayerEvent {
        PREPARED,
        PLAY,
        PAUSE,
        BUFFERING,
        END
    }

    fun onPositionChanged(position: Long)

    fun onPlayerEvent(event: PlayerEvent) {}

    /**
     * Called periodically while a media is loaded, with the position and the duration in
     * milliseconds.
     */
    fun onProgress(position: Long, duration: Long) {}

    fun onTimeRangeChanged(min: Long, max: Long) {}

    fun onResolutionChanged(resolution: VideoResolution) {}

    /** Called with the time that the media has been watched, in milliseconds. */
    fun onWatchedDurationChanged(time: Long) {}
}
