package playbackerror

/**
 * The media may not be played here; the player shows [message] instead.
 */
open class PlaybackBlockedException(message: String) : Exception(message)
