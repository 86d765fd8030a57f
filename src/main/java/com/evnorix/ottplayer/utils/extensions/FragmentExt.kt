/*
 * Fragment helpers tied to the view lifecycle: lazy lookup that works only once the view exists,
 * running work once the view lifecycle reaches CREATED, posting work dropped after detach, and
 * showing dialogs only while the manager can still commit.
 */
package com.evnorix.ottplayer.utils.extensions

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Resolving before onViewCreated or after the view is gone throws IllegalAccessException.
 */
fun <T : View> Fragment.findViewLazy(@IdRes res: Int): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) {
        (view ?: throw IllegalAccessException("Use view in onViewCreated()")).findViewById<T>(res) as T
    }

inline fun <T : Fragment> T.whenViewCreated(crossinline action: T.() -> Unit) {
    // viewLifecycleOwner throws when there is no view, so call this only while the fragment's view
    // exists.
    val lifecycle = viewLifecycleOwner.lifecycle
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
        action()
    } else {
        lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    // The observer removes itself before running action, so action runs at most
                    // once.
                    lifecycle.removeObserver(this)
                    action()
                }
            }
        )
    }
}

// Runs the action on the view's queue only while the fragment still has a context
internal fun Fragment.safePost(action: () -> Unit) {
    view?.post {
        // The check happens when the post runs, not when queued, so a fragment detached in between
        // skips the action.
        if (context != null) action()
    }
}

fun DialogFragment.showIfSafe(fragmentManager: FragmentManager) {
    // Showing after state is saved would throw; here the dialog is simply not shown.
    if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
        this.show(fragmentManager, this::class.java.name)
    }
}
