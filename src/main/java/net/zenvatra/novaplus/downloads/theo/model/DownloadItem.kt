package net.zenvatra.novaplus.downloads.theo.model

/**
 * How the download of the video of content [id] goes: [progress] in percent.
 */
data class DownloadItem(val id: String, val progress: Int, val status: DownloadStatus)

enum class DownloadStatus { IdleStatus, LoadingStatus, DoneStatus, ErrorStatus, EvictedStatus }
