package com.evnorix.ottplayer

import android.os.Parcelable
import com.evnorix.ottplayer.listener.NextPlayListener
import com.evnorix.ottplayer.model.MediaInfo

/**
 * Offers the next media when the current one is about to end, with a countdown after which it
 * is played.
 */
interface NextPlayController : Parcelable {
    val nextMediaInfo: MediaInfo?

    val isCountdownRunning: Boolean

    val onNextPlayListeners: MutableCollection<NextPlayListener>

    var isEnabled: Boolean

    fun cancel()

    fun playNext()
}
