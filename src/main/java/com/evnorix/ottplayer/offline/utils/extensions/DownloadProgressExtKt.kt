/*
 * Averages percentDownloaded over a list of downloads into a single overall fraction from 0 to 1.
 */
package com.evnorix.ottplayer.offline.utils.extensions

import androidx.media3.common.C
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.offline.Download

internal fun List<Download>.averageProgress(): Float {
    // Downloads of unknown size and text tracks are skipped, so they add to neither the sum nor
    // the count.
    val (percent, amount) = fold(0F to 0F) { (percent, amount), download ->
        if (download.percentDownloaded == C.PERCENTAGE_UNSET.toFloat() ||
            MimeTypes.getTrackType(download.request.mimeType) == C.TRACK_TYPE_TEXT
        ) {
            // Either filesize is unknown, or it's a text track
            return@fold percent to amount
        }

        (percent + download.percentDownloaded) to amount + 1
    }

    // Percent values run 0–100, so 50 and 100 give 150 / 2 / 100 = 0.75; if nothing was counted,
    // the result is 0/0, which is NaN.
    return (percent / amount) / 100
}
