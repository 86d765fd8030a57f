/*
 * Builds a single bold title text view with 16sp text, the content color and 16 dp of horizontal
 * padding. It keeps a reference to that view in txtTitle, so callers can set the text.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.common

import android.content.Context
import android.view.View
import android.widget.TextView

import io.github.ackeecz.extensions.android.c

import net.zenvatra.novaplus.base.utils.getBoldTypeface
import net.zenvatra.novaplus.main.R

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView

class TitleLayout(context: Context) : io.github.ackeecz.extensions.anko.layout.c(context) {
    lateinit var txtTitle: TextView

    override fun a(ui: AnkoContext<Context>): View {
        ui.textView {
            textColor = c(R.color.content)
            textSize = 16f
            typeface = getBoldTypeface()
            leftPadding = dip(16)
            rightPadding = dip(16)
        }.also { txtTitle = it }
        return txtTitle
    }
}
