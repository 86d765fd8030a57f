/*
 * Extension functions on TextView that restyle a view in place with one call, each assigning a
 * fixed set of text size, typeface and other view properties. The apply functions return nothing,
 * and a later call overwrites whatever properties an earlier one set. applyChip builds on
 * applyCompact by calling it first and then overriding part of its result.
 */
package net.zenvatra.novaplus.base.utils

import android.widget.TextView
import io.github.ackeecz.extensions.android.b
import io.github.ackeecz.extensions.android.c
import io.github.ackeecz.extensions.android.d
import net.zenvatra.novaplus.base.R
import org.jetbrains.anko.e0
import org.jetbrains.anko.i0
import org.jetbrains.anko.t0

/**
 * View extensions that apply a set of text styles defaults (color, text size, typeface and etc)
 * from the custom theme.
 */
fun TextView.applyContentTitle() {
    e0.I(this, R.color.content)
    // Assigning textSize calls setTextSize(float), which reads the value in scaled pixels, so the
    // rendered size follows the user's font-scale setting.
    textSize = 28f
    typeface = bold
}

fun TextView.applyContentHuge() {
    e0.I(this, R.color.content)
    textSize = 32f
    typeface = bold
}

fun TextView.applyContentLarge() {
    e0.I(this, R.color.content)
    textSize = 20f
    typeface = bold
}

fun TextView.applyContentMedium() {
    e0.I(this, R.color.content)
    textSize = 20f
    typeface = medium
}

fun TextView.applyContentBody() {
    e0.I(this, R.color.content)
    textSize = 16f
    typeface = medium
    // No extra spacing is added and the multiplier is 1.15, so each line is 1.15 times the font's
    // natural line height, for example about 18.4sp for 16sp text.
    setLineSpacing(0f, 1.15f)
}

fun TextView.applyContentBodySmall() {
    e0.I(this, R.color.content)
    textSize = 14f
    typeface = medium
    setLineSpacing(0f, 1.15f)
}

fun TextView.applyContentBold() {
    e0.I(this, R.color.content)
    textSize = 16f
    typeface = bold
}

fun TextView.applyContentCaption() {
    e0.I(this, R.color.content)
    textSize = 12f
    typeface = regular
}

fun TextView.applyContentCaptionSmall() {
    e0.I(this, R.color.content)
    textSize = 12f
    typeface = medium
    setLineSpacing(0f, 1.15f)
}

fun TextView.applyAccentMedium() {
    typeface = medium
    textSize = 16f
    e0.I(this, R.color.accent)
}

fun TextView.applyAccentTag() {
    e0.I(this, R.color.accent)
    textSize = 14f
    typeface = medium
    e0.z(this, i0.h(context, 12))
    e0.L(this, i0.h(context, 4))
    background = b(
        0,
        strokeColor = c(R.color.accent),
        strokeWidth = i0.h(context, 1),
        cornersRadius = i0.h(context, 8)
    )
    // Limits the tag to a single line.
    maxLines = 1
}

fun TextView.applyQuote() {
    t0.i0(this, d(R.color.content, 90))
    textSize = 16f
    typeface = medium
    // Quotes use a 1.3 multiplier, looser than the 1.15 used by the body styles.
    setLineSpacing(0f, 1.3f)
}

fun TextView.applyInfoSmall() {
    e0.I(this, R.color.info)
    textSize = 12f
    typeface = medium
    setLineSpacing(0f, 1.15f)
}

fun TextView.applyChip() {
    // applyCompact must run first so the next line can replace its 10f size with 14f while keeping
    // its typeface and one-line limit; calling it last would shrink chips to 10f.
    applyCompact()
    textSize = 14f
    t0.i0(this, d(R.color.content, 80))
    minHeight = i0.h(context, 24)
    e0.z(this, i0.h(context, 8))
    e0.L(this, i0.h(context, 2))
    val color = d(R.color.accent, 80)
    val strokeWidth = i0.h(context, 1)
    background = b(0, strokeColor = color, cornersRadius = i0.h(context, 8), strokeWidth = strokeWidth)
}

fun TextView.applyCompact() {
    typeface = medium
    textSize = 10f
    maxLines = 1
}

/** The colour of secondary text, such as a description under a title. */
fun TextView.textColorTertiary() = e0.I(this, R.color.info)
