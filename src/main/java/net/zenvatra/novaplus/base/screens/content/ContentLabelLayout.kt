/*
 * Builds a single TextView as the whole layout and keeps it in labelView for the code that fills
 * it.
 */
package net.zenvatra.novaplus.base.screens.content

import android.content.Context
import android.view.View
import android.widget.TextView
import io.github.ackeecz.extensions.anko.layout.c
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalPadding

/**
 * The small label shown over a content image.
 */
class ContentLabelLayout(context: Context) : c(context) {
    lateinit var labelView: TextView
        private set

    /**
     * It holds one line of 12 sp text, so a longer label is cut rather than making the label
     * taller.
     */
    override fun a(ui: AnkoContext<Context>): View = ui.textView {
        textSize = 12f
        maxLines = 1
        horizontalPadding = dip(6)
        verticalPadding = dip(2)
    }.also { labelView = it }
}
