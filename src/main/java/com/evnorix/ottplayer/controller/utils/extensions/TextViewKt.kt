/*
 * Tints every non-null relative compound drawable of a TextView.
 */
package com.evnorix.ottplayer.controller.utils.extensions

import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

fun TextView.tintCompoundDrawables(@ColorInt color: Int) = compoundDrawablesRelative.forEach {
    if (it != null) {
        // mutate lets this tint avoid changing other users of the same drawable state.
        DrawableCompat.setTint(it.mutate(), color)
    }
}
