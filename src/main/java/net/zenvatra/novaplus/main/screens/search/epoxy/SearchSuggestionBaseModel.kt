/*
 * An Epoxy model that builds a padded, clickable TextView for one phrase, then binds the text and
 * a tap callback. A phrase without a callback is shown but does nothing when tapped.
 */
package net.zenvatra.novaplus.main.screens.search.epoxy

import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithView
import io.github.ackeecz.extensions.android.b
import io.github.ackeecz.extensions.android.c
import io.github.ackeecz.extensions.android.t
import net.zenvatra.novaplus.base.utils.applyDefaultStyle
import net.zenvatra.novaplus.main.R
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.verticalPadding

/**
 * One phrase to search, as a chip.
 */
open class SearchSuggestionBaseModel : EpoxyModelWithView<TextView>() {

    @JvmField
    var suggestion: String = ""

    @JvmField
    var onSuggestionClick: ((String) -> Unit)? = null

    override fun buildView(parent: ViewGroup) = TextView(parent.context).apply {
        applyDefaultStyle()
        isClickable = true
        horizontalPadding = dip(12)
        verticalPadding = dip(6)
        background = b(c(R.color.actionButtonSecondary), cornerRadius = dip(16))
    }

    override fun bind(view: TextView) {
        view.text = suggestion
        // The lambda calls onSuggestionClick with the bound phrase, or does nothing when the
        // callback is null.
        view.t { onSuggestionClick?.invoke(suggestion) }
    }
}
