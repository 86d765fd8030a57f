/*
 * Builds one full-width, horizontally centered text row with medium-weight text, 16 dp padding and
 * the theme's selectable item background, and stores the created view in btnSeason, which stays
 * unset until the view is built.
 */
package net.zenvatra.novaplus.base.screens.seasonselection.epoxy

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.github.ackeecz.extensions.android.j
import io.github.ackeecz.extensions.anko.layout.c
import net.zenvatra.novaplus.base.R
import net.zenvatra.novaplus.base.utils.medium
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

class SelectableItemLayout constructor(
    context: Context
) : c(context) {

    lateinit var btnSeason: TextView

    override fun a(ui: AnkoContext<Context>): View {
        return ui.textView {
            layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)

            // TextView.setTextSize(float) reads the value in sp, so this text scales with the
            // user's font size setting.
            textSize = 16f

            typeface = medium

            padding = dip(16)

            background = j.b(this, R.attr.selectableItemBackground)
            gravity = Gravity.CENTER_HORIZONTAL
        }.also { btnSeason = it }
    }
}
