/*
 * Helpers for views: lazy view lookup, detaching from a parent, rendering into a bitmap, and
 * posting work to the view's queue.
 */
package com.evnorix.ottplayer.utils.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import kotlin.LazyThreadSafetyMode

/**
 * NONE skips locking, so read this only from the UI thread.
 */
fun <T : View> View.lazyFindView(
    @IdRes res: Int
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(res) as T }

fun View.removeFromParent() = (parent as? ViewGroup)?.removeView(this)

internal val View.bitmap: Bitmap
    get() {
        // A width or height of zero, as before layout, makes createBitmap throw.
        val b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        background?.draw(c)
        draw(c)
        return b
    }

fun <T : View> T.postSelf(block: (T) -> Unit) = post { block(this) }

internal fun View.postDelayedAction(delay: Long, action: () -> Unit) = postDelayed({ action() }, delay)
