package net.zenvatra.novaplus.streams.model

/**
 * Where a screen's stream fetch stands: loading, the stream, or what the user must do first (sign
 * in, enter the profile's PIN, confirm the age) or the error that ended it.
 */
sealed class StreamState {
    object Loading : StreamState()
    object Playback : StreamState()
    object Paused : StreamState()
    object Unavailable : StreamState()
    object ParentalLock : StreamState()
    object LoginRequired : StreamState()
    object AdultWarning : StreamState()
    data class Error(val message: String?) : StreamState()
    class Stream(val stream: PlayerStream) : StreamState()
}
