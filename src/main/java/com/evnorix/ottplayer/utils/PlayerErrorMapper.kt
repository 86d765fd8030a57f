/*
 * Converts a Media3 PlaybackException into the app's PlayerError hierarchy by its errorCode,
 * passing the code and original cause along.
 */
package com.evnorix.ottplayer.utils

import androidx.media3.common.PlaybackException
import com.evnorix.ottplayer.model.PlayerError
import com.evnorix.ottplayer.model.PlayerError.Playback

object PlayerErrorMapper {

  fun mapException(e: PlaybackException): PlayerError {
    return when (e.errorCode) {
      5001, 5002 -> Playback.AudioTrack(e.errorCode, e.cause)

      // 1002 is split out as BehindLiveWindow, while 1000, 1001, 1003, 1004 and any code outside
      // the listed ranges become UnknownError.
      1000, 1001, 1003, 1004 -> Playback.Other.UnknownError(e.errorCode, e.cause)
      1002 -> Playback.Other.BehindLiveWindow(e.errorCode, e.cause)

      in 2000..2008 -> Playback.Io(e.errorCode, e.cause)

      in 3001..3004 -> Playback.Parsing(e.errorCode, e.cause)

      in 4001..4005 -> Playback.Decoding(e.errorCode, e.cause)

      in 6000..6007 -> Playback.Drm.General(e.errorCode, e.cause)
      6008 -> Playback.Drm.LicenseExpired(e.errorCode, e.cause)

      else -> Playback.Other.UnknownError(e.errorCode, e.cause)
    }
  }
}
