/*
 * Turns a Media3 download cursor into a plain list of Download entries.
 */
package com.evnorix.ottplayer.offline.utils.extensions

import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadCursor

internal fun DownloadCursor.toDownloadList(): List<Download> {
    val downloads = mutableListOf<Download>()
    // Reads forward from the cursor's current position and leaves it open, so closing it is up to
    // the caller.
    while (moveToNext()) {
        downloads += download
    }

    return downloads
}
