/*
 * Builds in code a full-width, horizontally centred, underlined body-text TextView for the API
 * environment, and exposes it through txtApiEnvironment.
 */
package net.zenvatra.novaplus.main.screens.profile.epoxy

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.github.ackeecz.extensions.android.d
import io.github.ackeecz.extensions.anko.layout.c
import net.zenvatra.novaplus.base.utils.applyContentBody
import net.zenvatra.novaplus.main.R
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

internal class ApiEnvironmentLayout(context: Context) : c(context) {

    /**
     * This is assigned only when a() runs, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var txtApiEnvironment: TextView

    override fun a(ui: AnkoContext<Context>): View = with(ui) {
        textView {
            layoutParams = ViewGroup.LayoutParams(
                matchParent,
                wrapContent
            )
            applyContentBody()
            textColor = d(R.color.content, 40)
            horizontalPadding = dip(8)
            gravity = Gravity.CENTER_HORIZONTAL
            // Underlining is set on the paint rather than on a spanned string, so it applies to
            // any text the view is given later.
            paint.isUnderlineText = true
            txtApiEnvironment = this
        }
    }
}
