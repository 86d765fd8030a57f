package com.evnorix.ottplayer.utils.extensions

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

fun DialogFragment.showIfSafe(fragmentManager: FragmentManager) {
    // show() after state is saved throws IllegalStateException, so in that case the dialog is
    // silently not shown.
    if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
        this.show(fragmentManager, this::class.java.name)
    }
}
