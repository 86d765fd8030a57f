/*
 * Tells the controller's media session controller that a load request has finished, whether or not
 * it succeeded; does nothing when that controller is null.
 */
package com.valsafen.android.internal.cast

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.ResultCallback

internal class PostLoadResultCallback(private val controller: CastSessionController) : ResultCallback<RemoteMediaClient.MediaChannelResult> {
    override fun onResult(mediaChannelResult: RemoteMediaClient.MediaChannelResult) {
        controller.castMediaSessionController?.onLoadRequestCompleted()
    }
}
