package com.evnorix.ottplayer.utils

/**
 * Receives the result of a job that runs in the background.
 */
interface ResultCallback<T> {
    fun onError(e: Exception)

    fun onResult(value: T)
}
