/*
 * Turns an IMA Ad into the app's AdInfo, converting second values to milliseconds and deriving pod
 * position; any Ad that is not a zzc throws IllegalStateException.
 */
package com.evnorix.ottplayer.utils.extensions

import android.net.Uri
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.impl.data.zzc
import com.evnorix.ottplayer.model.AdInfo
import com.evnorix.ottplayer.model.AdInfo.AdPosition

internal fun Ad.toAdInfo(): AdInfo {
    return (this as? zzc)?.let { ad ->
        val type = when (ad.adPodInfo.podIndex) {
            -1 -> AdPosition.POSTROLL
            0 -> AdPosition.PREROLL
            else -> AdPosition.MIDROLL
        }
        // An offset of -1.0 is dropped, as is one less than a second before the end: 29.5 s on a
        // 30 s ad gives null, while 5.0 s gives 5000 ms.
        val skipOffset = ad.skipTimeOffset
            .takeIf { offset -> offset != -1.0 && offset + 1 < ad.duration }
            ?.let { offset -> (offset * 1000).toLong() }

        AdInfo(
            adId = ad.adId,
            type = type,
            title = ad.title,
            description = ad.description,
            duration = (ad.duration * 1000).toLong(),
            indexInPod = ad.adPodInfo.adPosition - 1,
            skipOffsetMs = skipOffset,
            clickUrl = ad.clickThruUrl?.let { Uri.parse(it) },
            podIndex = ad.adPodInfo.podIndex,
            totalAds = ad.adPodInfo.totalAds,
            startTimeMs = (ad.adPodInfo.timeOffset * 1000).toLong()
        )
    } ?: error("Unknown Ad implementation")
}
