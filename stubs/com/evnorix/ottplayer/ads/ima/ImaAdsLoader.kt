// Stand-in for the player library's loader of interactive media ads: no ad service is reached here,
// so it schedules no ad break and the content of an ads media source plays on its own.
package com.evnorix.ottplayer.ads.ima

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.AdViewProvider
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import java.io.IOException

@OptIn(UnstableApi::class)
class ImaAdsLoader private constructor() : AdsLoader {

    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        fun setImaSdkSettings(@Suppress("UNUSED_PARAMETER") settings: ImaSdkSettings) = this

        fun setAutoPlayAdBreaks(@Suppress("UNUSED_PARAMETER") autoPlayAdBreaks: Boolean) = this

        fun build() = ImaAdsLoader()
    }

    override fun setPlayer(player: Player?) {}

    override fun release() {}

    override fun setSupportedContentTypes(vararg contentTypes: Int) {}

    override fun start(
        adsMediaSource: AdsMediaSource,
        adTagDataSpec: DataSpec,
        adsId: Any,
        adViewProvider: AdViewProvider,
        eventListener: AdsLoader.EventListener
    ) {
        // Reports at once an ad playback state with no ad groups, so no ad break is scheduled,
        // unlike the library's loader, which first requests the ads of the ad tag.
        eventListener.onAdPlaybackState(AdPlaybackState(adsId))
    }

    override fun stop(adsMediaSource: AdsMediaSource, eventListener: AdsLoader.EventListener) {}

    override fun handlePrepareComplete(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int) {}

    override fun handlePrepareError(
        adsMediaSource: AdsMediaSource,
        adGroupIndex: Int,
        adIndexInAdGroup: Int,
        exception: IOException
    ) {}
}
