/*
 * Turns a provider's DRM data into a media3 DefaultDrmSessionManager. The context overload builds
 * an HTTP data source factory with the app's user agent and passes it to the second overload. That
 * overload sets up the HTTP license callback, adds the token header, maps the scheme to its UUID
 * and lets the manager create each media DRM through createMediaDrm. Each media DRM created there
 * becomes the one that the crypto error report reads, and it passes key changes to a listener when
 * one is given.
 */
package com.evnorix.ottplayer.utils

import android.content.Context
import android.media.MediaDrm
import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import com.evnorix.ottplayer.MediaProvider
import com.evnorix.ottplayer.utils.extensions.getUserAgent2
import drm.WidevineModule

/**
 * Builds the DRM session managers that fetch licenses from the license server of [MediaProvider.DrmData].
 */
@OptIn(UnstableApi::class)
object DrmHelper {
    /** The header that carries the license token of the provider. */
    private const val TOKEN_HEADER = "X-AxDRM-Message"

    /**
     * Receives the key ids of a media DRM's keys each time their status changes; the statuses
     * themselves are not passed on.
     */
    interface DrmKeyStatusListener {
        class KeyStatus(val keyId: ByteArray)

        fun onKeyStatusChanged(keyStatuses: List<KeyStatus>)
    }

    fun createDrmSessionManager(
        context: Context,
        drmData: MediaProvider.DrmData,
        listener: DrmKeyStatusListener?
    ): DefaultDrmSessionManager = createDrmSessionManager(
        drmData,
        DefaultHttpDataSource.Factory().setUserAgent(context.getUserAgent2()),
        listener
    )

    fun createDrmSessionManager(
        drmData: MediaProvider.DrmData,
        httpDataSourceFactory: HttpDataSource.Factory,
        listener: DrmKeyStatusListener?
    ): DefaultDrmSessionManager {
        val callback = HttpMediaDrmCallback(drmData.licenseUrl, httpDataSourceFactory)
        // Without a token, the license requests carry no such header.
        drmData.token?.let { callback.setKeyRequestProperty(TOKEN_HEADER, it) }
        // The when is an expression over the schemes and must be exhaustive, so a new scheme needs
        // its UUID here before the code compiles.
        val uuid = when (drmData.scheme) {
            MediaProvider.DrmData.Scheme.WIDEVINE -> C.WIDEVINE_UUID
        }
        // The manager calls the provider lambda whenever it needs a media DRM, so createMediaDrm
        // can run more than once for one manager.
        return DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(uuid) { drmUuid -> createMediaDrm(drmUuid, listener) }
            .build(callback)
    }

    private fun createMediaDrm(uuid: java.util.UUID, listener: DrmKeyStatusListener?): ExoMediaDrm {
        // A device without the scheme in its platform has the module of stubs/.
        val mediaDrm = if (MediaDrm.isCryptoSchemeSupported(uuid)) FrameworkMediaDrm.newInstance(uuid) else WidevineModule(uuid)
        // The crypto error report reads its metrics from the last media DRM.
        CRaErrorSender.mediaDrm = mediaDrm
        // Without a listener, no key status listener is set on the media DRM.
        listener?.let {
            mediaDrm.setOnKeyStatusChangeListener { _, _, keys, _ ->
                it.onKeyStatusChanged(keys.map { key -> DrmKeyStatusListener.KeyStatus(key.keyId) })
            }
        }
        return mediaDrm
    }
}
