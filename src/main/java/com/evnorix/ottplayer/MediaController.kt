/*
 * Defines the controls laid over the player's video. The fragment attaches them to a container,
 * forwards touches, errors and resume offers, and the full-screen activity asks them first on
 * back.
 */
package com.evnorix.ottplayer

import android.os.Parcelable
import android.view.MotionEvent
import android.view.ViewGroup
import listeners.MediaControllerListener

/**
 * The controls shown over the video of [OttPlayerFragment].
 */
interface MediaController : Parcelable {
    val controllerListeners: MutableCollection<MediaControllerListener>

    fun attach(container: ViewGroup, player: OttPlayerFragment)

    fun detach()

    fun onTouchEvent(event: MotionEvent)

    fun showError(subtitle: CharSequence)

    fun showResumePlayback(position: Long)

    fun onBackPressed(): Boolean
}
