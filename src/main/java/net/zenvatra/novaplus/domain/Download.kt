package net.zenvatra.novaplus.domain

import net.zenvatra.novaplus.streams.model.PlayerStream
import org.threeten.bp.Instant
import kotlin.time.Duration

/**
 * A content kept on the device for offline playback, and how far its download got: a show's row
 * counts its downloaded episodes ([childrenCount]); [expiresAt] is when it may no longer be played.
 */
data class Download(
    val content: Content,
    val state: DownloadState,
    val childrenCount: Int = 0,
    val expiresAt: Instant? = null,
) {

    /** Idle is a download that stopped (it failed) and may be started again. */
    sealed class DownloadState {
        object Idle : DownloadState()
        object Pending : DownloadState()
        data class Downloading(val progress: Int) : DownloadState()
        object Downloaded : DownloadState()
    }

    /** The percentage done: null before the download runs, 100 once it is complete. */
    fun progress(): Int? = state.progress()
}

fun Download.DownloadState.progress(): Int? = when (this) {
    is Download.DownloadState.Downloading -> progress
    Download.DownloadState.Downloaded -> 100
    else -> null
}

/** What a downloaded stream brings beside its file, for playing it offline. */
data class AdditionalData(
    val productPlacement: PlayerStream.ProductPlacement?,
    val userTrackTracking: UserTrackTracking?,
    val hasAds: Boolean,
    val duration: Duration?,
)
