package com.evnorix.ottplayer

import android.os.Parcelable
import com.evnorix.ottplayer.model.PlayerError

/**
 * Decides what the player shows for an error.
 */
interface ErrorHandler : Parcelable {
    /**
     * Returns the message that the controller shows, or null when the error has been handled.
     */
    fun getErrorMessage(player: OttPlayerFragment, error: PlayerError): String?
}
