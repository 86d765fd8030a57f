package com.evnorix.ottplayer.offline.model

/**
 * The state of the download of a stored media.
 */
sealed class DownloadState {
    object Completed : DownloadState() {
        override fun toString() = "Completed"
    }

    /** Downloading, with [progress] from 0 to 1. */
    data class Downloading(val progress: Float) : DownloadState()

    object Failed : DownloadState() {
        override fun toString() = "Failed"
    }
}
