/*
 * Maps the IMA SDK's stream format to the app's StreamType, with one branch each for DASH and HLS.
 */
package com.evnorix.ottplayer.utils.extensions

import com.google.ads.interactivemedia.v3.api.StreamRequest
import com.evnorix.ottplayer.model.StreamType

internal fun StreamRequest.StreamFormat.toStreamProtocol() : StreamType{
    return when(this){
        StreamRequest.StreamFormat.DASH -> StreamType.DASH
        StreamRequest.StreamFormat.HLS -> StreamType.HLS
    }
}
