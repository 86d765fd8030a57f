package net.zenvatra.novaplus.domain

/**
 * A content kept on the device for offline playback, and how far its download got.
 */
data class Download(val content: Content, val state: DownloadState) {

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
