/*
 * Anko view-DSL helpers for the login screen: a styled TextView overload taking a string resource,
 * and an "or" row that places a label between two short lines. Both helpers apply their defaults
 * first and call the caller's init last, so anything the caller sets overrides them.
 */
package net.zenvatra.novaplus.login.screens

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.github.ackeecz.extensions.android.b
import io.github.ackeecz.extensions.android.c
import io.github.ackeecz.extensions.android.d
import io.github.ackeecz.extensions.android.x
import net.zenvatra.novaplus.base.R as AppResources
import net.zenvatra.novaplus.base.utils.applyContentBody
import net.zenvatra.novaplus.base.utils.medium
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.padding
import org.jetbrains.anko.space
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.view

internal fun ViewManager.textView(
    @StringRes textResId: Int,
    @DrawableRes iconResId: Int? = null,
    init: TextView.() -> Unit = {},
) = textView {
    setText(textResId)
    // A null iconResId skips the x call entirely.
    if (iconResId != null) {
        x(iconResId)
    }
    textColorResource = AppResources.color.content
    typeface = medium
    textSize = 18f
    horizontalPadding = dip(16)
    padding = dip(20)
    compoundDrawablePadding = dip(20)
    letterSpacing = 0.05f
    gravity = Gravity.CENTER_VERTICAL
    // The background comes from b, using the background colour, a ripple, 8dp corners and a 1dp
    // stroke whose colour d derives from the content colour.
    background = b(
        color = c(AppResources.color.background),
        ripple = true,
        cornerRadius = dip(8),
        strokeColor = d(AppResources.color.content, 44),
        strokeWidth = dip(1),
    )
    init()
}

// Row with an "or" label framed by two short divider lines.
internal fun ViewManager.linearLayout(init: LinearLayout.() -> Unit = {}): View = linearLayout {
    gravity = Gravity.CENTER_VERTICAL
    // This space and the one after the label both have weight 1, so they split the leftover width
    // equally and keep the line-label-line group centred.
    space {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            1f,
        )
    }
    addSpacer()
    textView(AppResources.string.login_or) {
        applyContentBody()
    }.lparams {
        horizontalMargin = dip(16)
    }
    addSpacer()
    space {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            1f,
        )
    }
    // init runs after all children are added, so any views it adds come after the trailing space.
    init()
}

// Short horizontal divider line.
private fun _LinearLayout.addSpacer() = view {
    backgroundColor = d(AppResources.color.content, 44)
}.lparams(width = dip(40), height = dip(1))
