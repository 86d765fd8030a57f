/*
 * Wraps postDelayed with the delay first, returning whether the action was queued.
 */
package com.evnorix.ottplayer.utils.extensions

import android.os.Handler

fun Handler.postDelayedSafely(delayMillis: Long, action: () -> Unit): Boolean {
    return postDelayed(action, delayMillis)
}
