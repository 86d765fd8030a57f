package com.evnorix.ottplayer

import android.os.Parcelable
import android.view.View
import androidx.media3.exoplayer.ExoPlayer

/**
 * Reports the playback of [OttPlayerFragment] to an analytics service.
 */
interface AnalyticsCollector : Parcelable {
    fun attach(fragment: OttPlayerFragment)

    fun detach()

    /**
     * Called once the media of a provider is prepared.
     */
    fun startSession(player: ExoPlayer, videoSurfaceView: View)

    /** Called when the player is closed. */
    fun release()

    /** Called when the player switches to another media provider. */
    fun onReset()

    /** Information about the collector that the player's settings show, or null for none. */
    fun getInfo(): CharSequence? = null
}
