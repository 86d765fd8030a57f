/*
 * Derives download status from a Media3 DownloadManager: a list that merges stored and in-memory
 * downloads, and whether anything is queued or running, overall or for one media.
 */
package com.evnorix.ottplayer.offline.utils.extensions

import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import com.evnorix.ottplayer.offline.StoredMediaProvider

internal val DownloadManager.allDownloads: List<Download>
    get() {
        val cursor = downloadIndex.getDownloads()
        val list: MutableList<Download> = cursor.toDownloadList().toMutableList()
        cursor.close()

        // Each in-memory download replaces any stored entry with the same request id and moves to
        // the end, so its live state wins over the stored row.
        currentDownloads.forEach { currentDownload ->
            list.removeAll { it.request.id == currentDownload.request.id }
            list += currentDownload
        }

        return list
    }

internal val DownloadManager.isDownloading: Boolean
    get() {
        // An idle manager reports false without looking at current downloads.
        if (isIdle) {
            return false
        }

        return currentDownloads.any {
            it.state == Download.STATE_QUEUED || it.state == Download.STATE_DOWNLOADING
        }
    }

/**
 * Matches by the media id decoded from request data and, unlike isDownloading, does not check
 * isIdle first.
 */
internal fun DownloadManager.isDownloadingFor(mediaProvider: StoredMediaProvider): Boolean {
    return currentDownloads.any {
        (it.state == Download.STATE_DOWNLOADING || it.state == Download.STATE_QUEUED) &&
            it.mediaProviderId == mediaProvider.media.id
    }
}
