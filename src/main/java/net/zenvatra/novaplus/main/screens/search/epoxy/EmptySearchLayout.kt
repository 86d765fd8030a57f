/*
 * Builds the empty-results text view for search: a full-width, wrap-height body text in the accent
 * color, centered, with 32dp of padding on every side. The view that a returns is also kept in
 * txtEmpty so callers can set its text later.
 */
package net.zenvatra.novaplus.main.screens.search.epoxy

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.github.ackeecz.extensions.anko.layout.c
import net.zenvatra.novaplus.base.utils.ViewUtils
import net.zenvatra.novaplus.main.R
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

/**
 * Custom layout for empty search results.
 */
class EmptySearchLayout(context: Context) : c(context) {

    /**
     * Set only when a runs, so reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var txtEmpty: TextView

    override fun a(ui: AnkoContext<Context>): View = with(ui) {
        textView {

            layoutParams = ViewGroup.LayoutParams(
                matchParent,
                wrapContent
            )

            ViewUtils.styleBodyText(this)

            textColorResource = R.color.accent

            padding = dip(32)

            gravity = Gravity.CENTER
        }
    }.also { txtEmpty = it }
}
