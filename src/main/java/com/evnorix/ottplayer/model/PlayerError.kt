package com.evnorix.ottplayer.model

/**
 * An error of the player: a media that failed to load, or a failure of the playback, which carries
 * the error code of the playback exception.
 */
sealed class PlayerError {

    interface WithException {
        val exception: Exception?
    }

    sealed class Media : PlayerError() {
        /** The media provider failed to load its media. */
        class Load(override val exception: Exception) : Media(), WithException {
            override fun toString() = "PlayerError.Media.Load($exception)"
        }
    }

    sealed class Playback(val code: Int, val cause: Throwable?) : PlayerError(), WithException {
        override val exception: Exception?
            get() = cause as? Exception

        override fun toString() = "${javaClass.simpleName}(code: $code, cause: $cause)"

        class AudioTrack(code: Int, cause: Throwable?) : Playback(code, cause)

        class Io(code: Int, cause: Throwable?) : Playback(code, cause)

        class Parsing(code: Int, cause: Throwable?) : Playback(code, cause)

        class Decoding(code: Int, cause: Throwable?) : Playback(code, cause)

        /** The media could not be loaded because the network is unreachable. */
        class NoInternetConnection(code: Int, cause: Throwable?) : Playback(code, cause)

        sealed class Generic(code: Int, cause: Throwable?) : Playback(code, cause)

        sealed class Other(code: Int, cause: Throwable?) : Generic(code, cause) {
            class UnknownError(code: Int, cause: Throwable?) : Other(code, cause)

            class BehindLiveWindow(code: Int, cause: Throwable?) : Other(code, cause)
        }

        sealed class Drm(code: Int, cause: Throwable?) : Playback(code, cause) {
            class General(code: Int, cause: Throwable?) : Drm(code, cause)

            class LicenseExpired(code: Int, cause: Throwable?) : Drm(code, cause)
        }
    }
}
