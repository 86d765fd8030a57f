/*
 * Activity helpers for lazy view lookup, overriding the pending transition, and switching between
 * stable full-screen layout and immersive mode through the decor view's system UI flags.
 */
package com.evnorix.ottplayer.utils.extensions

import android.app.Activity
import android.view.View
import androidx.annotation.AnimRes
import androidx.annotation.IdRes

/**
 * The lookup runs once, on first access, with no locking, so read it only from the main thread.
 */
fun <T : View> Activity.findViewLazy(@IdRes res: Int): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(res) as T }

internal fun Activity.overrideTransition(@AnimRes enterAnim: Int, @AnimRes exitAnim: Int) {
    overridePendingTransition(enterAnim, exitAnim)
}

/**
 * Both branches keep the layout flags so content stays drawn behind the bars; hiding adds the hide
 * flags, and IMMERSIVE_STICKY lets a swipe reveal the bars only briefly.
 */
internal fun Activity.setSystemUiVisible(visible: Boolean) {
    window.decorView.systemUiVisibility = if (visible) {
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    } else {
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }
}
