/*
 * Completion callback for a media channel request that reports success or failure to the session
 * controller's completion listener.
 */
package com.valsafen.android.internal.cast

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.ResultCallback

class StatusResultCallback(
    private val owner: CastMediaSessionController
) : ResultCallback<RemoteMediaClient.MediaChannelResult> {

    override fun onResult(result: RemoteMediaClient.MediaChannelResult) {
        // Passes true only when the result status reports success.
        owner.completionListener.onComplete(result.status.isSuccess)
    }

}
