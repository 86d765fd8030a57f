package up

import playbackerror.PlaybackBlockedException

/**
 * The live channel may not be watched with this account.
 */
class LiveAccessDeniedError : PlaybackBlockedException("Live TV is not part of this account.")
