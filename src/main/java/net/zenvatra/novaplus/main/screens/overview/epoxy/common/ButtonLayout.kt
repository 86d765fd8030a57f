/*
 * Builds a full-width frame that wraps its height, with 16dp padding around one centered text
 * view. It keeps that view in button so callers can reach it after the layout is built.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.common

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.github.ackeecz.extensions.anko.layout.c
import net.zenvatra.novaplus.base.utils.appTextView
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.wrapContent

internal class ButtonLayout(context: Context) : c(context) {

    /**
     * Assigned only while a builds the view tree, so reading it earlier throws because it is
     * lateinit.
     */
    lateinit var button: TextView

    override fun a(ui: AnkoContext<Context>): View = ui.frameLayout {
        layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
        padding = dip(16)
        button = appTextView().lparams {
            gravity = Gravity.CENTER
        }
    }
}
