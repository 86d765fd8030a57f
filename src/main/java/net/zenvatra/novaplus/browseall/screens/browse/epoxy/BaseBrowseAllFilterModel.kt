/*
 * Draws one filter as a rounded, padded text view and fills its label when bound. FilterLayout.a
 * builds the view and stores it in txtFilter, and the bound [filter] and [filterListener] are read
 * afterwards by w1. Nothing is written to the view while [filter] is null.
 */
package net.zenvatra.novaplus.browseall.screens.browse.epoxy

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.github.ackeecz.extensions.android.t
import io.github.ackeecz.extensions.epoxy.c
import net.zenvatra.novaplus.base.utils.applyDefaultStyle
import net.zenvatra.novaplus.base.utils.createButtonBackground
import net.zenvatra.novaplus.browseall.R
import net.zenvatra.novaplus.browseall.model.CategoryContent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalPadding

/**
 * A filter's chip: its label with the option chosen in it; a tap hands the filter on to pick
 * another option.
 */
abstract class BaseBrowseAllFilterModel(layoutRes: Int) : c<BaseBrowseAllFilterModel.FilterLayout>(layoutRes) {

    /**
     * Must be set before binding; while null, w1 returns at once and leaves whatever text the view
     * already had.
     */
    @JvmField
    var filter: CategoryContent.ListingModifier? = null

    /**
     * Called with the bound filter from the block given to txtFilter.t. When null, that block does
     * nothing.
     */
    @JvmField
    var filterListener: ((CategoryContent.ListingModifier) -> Unit)? = null

    override fun x1(parent: ViewGroup) = FilterLayout(parent.context)

    override fun FilterLayout.w1() {
        // The local copy is non-null and is the one the block below captures.
        val filter = filter ?: return
        // Labels of every selected option, joined with ", ". For a "Genre" filter with "Drama" and
        // "Comedy" selected, this gives "Genre: Drama, Comedy"; with none selected, just "Genre".
        val selected = filter.options.filter { it.isSelected }.joinToString { it.label }
        txtFilter.text = if (selected.isEmpty()) filter.label else "${filter.label}: $selected"
        txtFilter.t { filterListener?.invoke(filter) }
    }

    class FilterLayout(context: Context) : io.github.ackeecz.extensions.anko.layout.c(context) {
        /**
         * Set only by the also block in a. Reading it earlier throws.
         */
        lateinit var txtFilter: TextView

        override fun a(ui: AnkoContext<Context>): View = ui.textView {
            applyDefaultStyle()
            isClickable = true
            horizontalPadding = dip(12)
            verticalPadding = dip(6)
            background = context.createButtonBackground(
                backgroundNormal = R.color.actionButtonSecondary,
                backgroundPressed = R.color.actionButtonPrimary,
                pressedAlpha = 100,
                cornerRadius = dip(16),
                stroke = false,
            )
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply { marginEnd = dip(8) }
        }.also { txtFilter = it }
    }
}
