/*
 * Handles the result of a media load request on the Cast receiver: a successful status moves the
 * controller's Chromecast player state to loaded, and a failure becomes a LOAD_MEDIA_FAILED
 * CastError passed to the controller's error listener.
 */
package com.valsafen.android.internal.cast

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.ResultCallback
import com.valsafen.android.api.cast.chromecast.CastError
import com.valsafen.android.api.cast.chromecast.ErrorCode

internal class MediaLoadResultCallback(private val controller: CastSessionController) : ResultCallback<RemoteMediaClient.MediaChannelResult> {
    override fun onResult(mediaChannelResult: RemoteMediaClient.MediaChannelResult) {
        if (mediaChannelResult.status.isSuccess) {
            controller.chromecastPlayerState.onMediaLoaded()
        } else {
            // Takes the receiver's error reason when it gave one, otherwise a fixed message.
            val errorMessage: String = mediaChannelResult.mediaError?.reason ?: "Error while loading"
            val error = CastError(ErrorCode.LOAD_MEDIA_FAILED, errorMessage)
            controller.castErrorListener.onError(error)
        }
    }
}
