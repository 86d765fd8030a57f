package com.evnorix.ottplayer.offline.model

import android.content.Context
import android.os.Parcelable
import androidx.media3.datasource.DefaultHttpDataSource
import com.evnorix.ottplayer.MediaProvider
import com.evnorix.ottplayer.offline.utils.DrmLicenseManager
import com.evnorix.ottplayer.utils.extensions.getUserAgent2
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The offline license of a stored media: the key set that the license server gave for it.
 */
@Parcelize
class DrmLicense(
    val license: ByteArray,
    val drmData: MediaProvider.DrmData,
    val usePlaybackLimit: Boolean = false,
) : Parcelable {
    /** Set once the license has been handed back to the media DRM. */
    @IgnoredOnParcel
    var released = false

    /** Asks the license server how long the license still plays. */
    fun state(context: Context): LicenseStatus =
        DrmLicenseManager(DefaultHttpDataSource.Factory().setUserAgent(context.getUserAgent2())).getStatus(this)
}
