package media

/**
 * The progress of a download: [progress] from 0 to 1 and the bytes loaded so far.
 */
class DownloadInfo(val progress: Float, val bytesDownloaded: Long)
