/*
 * Sets notification progress from a nullable fraction.
 */
package com.evnorix.ottplayer.offline.utils.extensions

import androidx.core.app.NotificationCompat

fun NotificationCompat.Builder.setProgress(progress: Float?): NotificationCompat.Builder {
    if (progress == null) {
        // A null progress shows an indeterminate bar.
        setProgress(0, 0, true)
    } else {
        // A 0–1 fraction maps onto a 10000-step bar, so 0.75 becomes 7500.
        setProgress(10000, (progress * 10000).toInt(), false)
    }

    return this
}
