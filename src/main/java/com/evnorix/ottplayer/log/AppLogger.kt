/*
 * Sends the library's debug messages, and errors with their exception, to Android's log under the
 * caller's tag.
 */
package com.evnorix.ottplayer.log

import android.util.Log

/**
 * Writes the player library's log.
 */
object AppLogger {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun error(tag: String, message: String, exception: Exception) {
        Log.e(tag, message, exception)
    }
}
