/*
 * Builds a toolbar themed with ToolbarTheme, given its own title style and the toolbar id, as the
 * whole view of this layout.
 */
package net.zenvatra.novaplus.base.screens.layout

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import io.github.ackeecz.extensions.android.d
import io.github.ackeecz.extensions.anko.layout.c
import net.zenvatra.novaplus.base.R
import org.jetbrains.anko.appcompat.v7.themedToolbar
import org.jetbrains.anko.c0
import org.jetbrains.anko.o
import org.jetbrains.anko.t0

/**
 * Layout with a single toolbar.
 */
class ToolbarLayout(parent: ViewGroup) : c(parent) {

    override fun a(ui: o<Context>): Toolbar = ui.themedToolbar(theme = R.style.ToolbarTheme) {
        // The title style is resolved with the toolbar's own context, which the themed builder
        // wraps in ToolbarTheme.
        setTitleTextAppearance(context, R.style.ToolbarTitleStyle)
        t0.G(this, 0)
        id = R.id.toolbar
        // The height comes from the theme's actionBarSize attribute.
        layoutParams = ViewGroup.LayoutParams(c0.c(), d.a(ui.h(), R.attr.actionBarSize))
    }
}
