/*
 * Completion callback for a media channel request that tells the session controller the request
 * finished.
 */
package com.valsafen.android.internal.cast

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.ResultCallback

class PlaybackResultCallback(
    private val owner: CastMediaSessionController
) : ResultCallback<RemoteMediaClient.MediaChannelResult> {

    override fun onResult(result: RemoteMediaClient.MediaChannelResult) {
        // The result, including whether it succeeded, is not passed on.
        owner.onMediaChannelResult()
    }

}
