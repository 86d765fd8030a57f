/*
 * Manages offline DRM licenses for DASH content by downloading them, reporting how long they stay
 * valid, renewing them and loading a stored license into a playback session manager. Fetching,
 * status checks and renewal all run through executeWithSession. It builds a fresh session manager
 * from the DRM data and wraps it in an OfflineLicenseHelper. It then runs the operation, turns
 * network and DRM session failures into LicenseException codes and releases the helper. DrmLicense
 * carries the license bytes together with their DrmData, so later calls can rebuild a matching
 * session.
 */
package com.evnorix.ottplayer.offline.utils

import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.dash.DashUtil
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.OfflineLicenseHelper

import com.evnorix.ottplayer.MediaProvider
import com.evnorix.ottplayer.offline.model.DrmLicense
import com.evnorix.ottplayer.offline.model.LicenseException
import com.evnorix.ottplayer.offline.model.LicenseStatus
import com.evnorix.ottplayer.utils.DrmHelper

import java.util.Date

/**
 * The factory feeds both the session managers built through DrmHelper and the segment reads in
 * fetchLicense.
 */
internal class DrmLicenseManager(
    private val httpDataSourceFactory: HttpDataSource.Factory,
) {
    /**
     * Walks periods, adaptation sets and representations in order and downloads one license, for
     * the first representation that has manifest DRM data and a loadable sample format.
     */
    fun fetchLicense(
        drmData: MediaProvider.DrmData,
        manifest: DashManifest,
        keyListener: DrmHelper.DrmKeyStatusListener? = null,
    ): DrmLicense {
        return executeWithSession(
            drmData = drmData,
            listener = keyListener,
        ) { session ->
            for (i in 0 until manifest.periodCount) {
                val p = manifest.getPeriod(i)
                for (ai in p.adaptationSets) {
                    for (ri in ai.representations) {
                        ri.format.drmInitData ?: continue

                        // A null result means no sample format was found, and the scan moves on to
                        // the next representation.
                        val format = DashUtil.loadSampleFormat(
                            httpDataSourceFactory.createDataSource(),
                            ai.type,
                            ri,
                            0,
                        )
                        format ?: continue

                        // Merges the manifest format into the loaded one, so the license request
                        // sees the manifest's DRM init data as well.
                        val drmFormat = format.withManifestFormatInfo(ri.format)
                        val byteArray = session.downloadLicense(drmFormat)
                        // Returning from the lambda ends every loop, so only this first match
                        // produces a license.
                        return@executeWithSession DrmLicense(
                            license = byteArray,
                            drmData = drmData,
                        )
                    }
                }
            }
            // This exception is not one that executeWithSession maps, so it reaches the caller
            // unchanged.
            throw IllegalArgumentException("Not a DRM content")
        }
    }

    /**
     * Example: with usePlaybackLimit set and a pair of (86400, 3600), the playback value 3600 is
     * chosen and the result is Valid(now + 3,600,000 ms).
     */
    fun getStatus(license: DrmLicense): LicenseStatus {
        return executeWithSession(
            drmData = license.drmData,
        ) { session ->
            val pair = session.getLicenseDurationRemainingSec(license.license)
            // The playback duration is used only when it is limited; otherwise the license duration applies
            var durationSeconds: Long =
                if (license.usePlaybackLimit && pair.second != UNLIMITED_LICENSE_DURATION) {
                    pair.second
                } else {
                    pair.first
                }
            when {
                durationSeconds <= 0 -> LicenseStatus.Expired
                // Checked before the multiplication below, so the Long.MAX_VALUE sentinel is never
                // scaled.
                durationSeconds == UNLIMITED_LICENSE_DURATION -> LicenseStatus.Unlimited
                else -> {
                    // Converts seconds to milliseconds so the value can be added to the wall-clock
                    // time.
                    durationSeconds *= 1000
                    val currentTimeMilis = System.currentTimeMillis()
                    val expirationTimeMilis = currentTimeMilis + durationSeconds
                    val expiryDate = Date(expirationTimeMilis)
                    LicenseStatus.Valid(expiryDate)
                }
            }
        }
    }

    fun renewLicense(license: DrmLicense): DrmLicense {
        return executeWithSession(
            drmData = license.drmData,
        ) { session ->
            val newLicense = session.renewLicense(license.license)
            DrmLicense(
                license = newLicense,
                drmData = license.drmData,
            )
        }
    }

    /**
     * Makes no request, and only switches the manager to playback mode with the stored license
     * bytes before it serves playback.
     */
    fun prepareSession(
        drmSessionManager: DefaultDrmSessionManager,
        license: DrmLicense,
    ) {
        drmSessionManager.setMode(
            DefaultDrmSessionManager.MODE_PLAYBACK,
            license.license,
        )
    }

    /**
     * Each call gets its own session manager and helper, so nothing is shared between operations.
     */
    private fun <T> executeWithSession(
        drmData: MediaProvider.DrmData,
        listener: DrmHelper.DrmKeyStatusListener? = null,
        block: (session: OfflineLicenseHelper) -> T,
    ): T {
        val drmSessionManager = DrmHelper.createDrmSessionManager(
            drmData,
            httpDataSourceFactory,
            listener,
        )
        val eventDispatcher = DrmSessionEventListener.EventDispatcher()

        val session = OfflineLicenseHelper(
            drmSessionManager,
            eventDispatcher,
        )
        return try {
            block(session)
        } catch (e: HttpDataSource.HttpDataSourceException) {
            // Every HttpDataSourceException raised by the block is reported as
            // NO_INTERNET_CONNECTION.
            throw LicenseException(LicenseException.ErrorCode.NO_INTERNET_CONNECTION)
        } catch (e: DrmSession.DrmSessionException) {
            // An HTTP error status behind the DRM failure means the server refused the request, so
            // it maps to REJECTED, and anything else maps to UNKNOWN.
            val errorCode = if (e.cause is HttpDataSource.InvalidResponseCodeException) {
                LicenseException(LicenseException.ErrorCode.REJECTED)
            } else {
                LicenseException(LicenseException.ErrorCode.UNKNOWN)
            }
            throw errorCode
        } finally {
            // Runs on both success and failure, so every helper created here is released.
            session.release()
        }
    }

    private companion object {
        /**
         * Marks a duration with no limit in the pair returned by the helper.
         */
        const val UNLIMITED_LICENSE_DURATION = Long.MAX_VALUE
    }
}
