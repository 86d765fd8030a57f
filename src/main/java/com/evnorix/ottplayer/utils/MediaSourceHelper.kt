/*
 * Turns the app's stream descriptions into one playable Media3 source, and can wrap that source
 * for IMA ads. buildMediaSource maps each entry to a DASH, HLS, progressive or sideloaded subtitle
 * source, attaches track filters and DRM, then merges the results so they play side by side.
 * createAdsMediaSource then layers VMAP-driven ad breaks over that result.
 */
package com.evnorix.ottplayer.utils

import android.content.Context
import android.view.ViewGroup
import androidx.media3.common.AdViewProvider
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.dash.DefaultDashChunkSource
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MergingMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.source.SingleSampleMediaSource
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.evnorix.ottplayer.MediaProvider
import com.evnorix.ottplayer.ads.ima.ImaAdsLoader
import com.evnorix.ottplayer.model.IndexedStreamKey
import com.evnorix.ottplayer.model.MediaSource2
import com.evnorix.ottplayer.model.StreamType
import com.evnorix.ottplayer.utils.extensions.getUserAgent2
import com.evnorix.ottplayer.utils.extensions.toUri
import com.evnorix.ottplayer.utils.upstream.UpstreamDataSourceFactory
import java.util.Locale

internal class MediaSourceHelper(private val context: Context) {

    /**
     * Default upstream for stream requests when no per-stream factory is supplied, and always used
     * for ad media.
     */
    private val dataSourceFactory = UpstreamDataSourceFactory(context, context.getUserAgent2())

    /**
     * Each entry becomes one child of the merged source in iteration order; that position is the
     * index matched against availableStreams and put into the media ID.
     */
    fun buildMediaSource(
        streams: Collection<MediaSource2>,
        dataSourceFactoryProvider: ((MediaSource2) -> DataSource.Factory?)? = null,
        availableStreams: List<IndexedStreamKey>? = null,
        drmData: MediaProvider.DrmData? = null,
        onKeyStatusListener: DrmHelper.DrmKeyStatusListener? = null
    ): MediaSource {
        val sources = ArrayList<MediaSource>(streams.size)

        for ((index, mediaSource) in streams.withIndex()) {
            // When the provider returns null for a stream, that stream falls back to the shared
            // factory, so overrides can be selective.
            val factory = dataSourceFactoryProvider?.invoke(mediaSource) ?: dataSourceFactory

            val source = when (mediaSource) {
                is MediaSource2.MediaStream -> {
                    val mediaSourceFactory = when (mediaSource.type) {
                        StreamType.MP4 -> ProgressiveMediaSource.Factory(factory)
                        StreamType.DASH -> DashMediaSource.Factory(
                            DefaultDashChunkSource.Factory(factory), factory
                        )

                        StreamType.HLS -> HlsMediaSource.Factory(factory)
                    }

                    // The position is prefixed to the ID: index 2 with id "abc" gives "2-abc".
                    // Only keys whose streamIndex equals this position are kept; if none match,
                    // null is passed and no track filtering applies.
                    val mediaItem = MediaItem.Builder()
                        .setMediaId("$index-${mediaSource.id}")
                        .setStreamKeys(
                            availableStreams?.filter { it.streamIndex == index }?.takeIf { it.isNotEmpty() }
                                ?.map { it.toStreamKey() })
                        .setUri(mediaSource.url.toUri())
                        .build()

                    // Without drmData, the source is marked DRM_UNSUPPORTED, so no DRM session is
                    // opened for it.
                    mediaSourceFactory.setDrmSessionManagerProvider {
                        drmData?.toDrmSessionManager(context, onKeyStatusListener)
                            ?: DrmSessionManager.DRM_UNSUPPORTED
                    }

                    mediaSourceFactory.createMediaSource(mediaItem)
                }

                is MediaSource2.DaiStream -> throw IllegalArgumentException("Use DaiHandler")
                is MediaSource2.ProgressiveStream -> {
                    // Progressive entries load as a single-sample subtitle track with their MIME
                    // type and language; C.TIME_UNSET leaves the duration unknown.
                    SingleSampleMediaSource.Factory(factory).createMediaSource(
                        MediaItem.SubtitleConfiguration.Builder(mediaSource.url.toUri())
                            .setMimeType(mediaSource.type.mimeType).setLanguage(mediaSource.language)
                            .build(), C.TIME_UNSET
                    )
                }
            }

            sources.add(source)
        }

        // With both flags false, period offsets are not adjusted and durations are not clipped, so
        // the children are merged as they are.
        return MergingMediaSource(false, false, *sources.toTypedArray())
    }

    /**
     * The VMAP XML is passed inline as a data: URI, so it is read without a network fetch. Unit is
     * the ads ID, and adContainerView hosts the ad UI.
     */
    fun createAdsMediaSource(
        mediaSource: MediaSource, vmapResponse: String, adContainerView: ViewGroup
    ) = AdsMediaSource(
        mediaSource,
        DataSpec(Util.getDataUriForString("text/xml", vmapResponse)),
        Unit,
        DefaultMediaSourceFactory(dataSourceFactory),
        createImaAdsLoader(),
        AdViewProvider { adContainerView }
    )

    /**
     * Ad breaks are not auto-played, so they must be started elsewhere; the IMA language follows
     * the device's default locale.
     */
    private fun createImaAdsLoader() = ImaAdsLoader.Builder(context).setImaSdkSettings(
        ImaSdkFactory.getInstance().createImaSdkSettings()
            .apply {
                language = Locale.getDefault().language
            }).setAutoPlayAdBreaks(false).build()

    private fun MediaProvider.DrmData.toDrmSessionManager(
        context: Context, onKeyStatusListener: DrmHelper.DrmKeyStatusListener?
    ): DefaultDrmSessionManager = DrmHelper.createDrmSessionManager(context, this, onKeyStatusListener)
}
