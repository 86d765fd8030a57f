/*
 * Models each step of a content download as one of four events, each keyed by its content id.
 */
package net.zenvatra.novaplus.downloads.cra.model

/**
 * What happened to the download of a content.
 */
sealed class DownloadEvent {
    abstract val contentId: String

    /**
     * The percent goes unchanged into the item's progress.
     */
    data class Progress(override val contentId: String, val percent: Int) : DownloadEvent()

    data class Completed(override val contentId: String) : DownloadEvent()

    data class Failed(override val contentId: String) : DownloadEvent()

    data class Removed(override val contentId: String) : DownloadEvent()
}
