/*
 * Defines an Epoxy model whose view is a plain TextView built in code rather than inflated, and
 * that shows the fixed suggestions title string as a section header.
 */
package net.zenvatra.novaplus.main.screens.search.epoxy

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithView
import net.zenvatra.novaplus.base.utils.ViewUtils
import net.zenvatra.novaplus.main.R
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textResource
import org.jetbrains.anko.wrapContent

/**
 * This model that will creates [TextView], that acts as a section header.
 */
@EpoxyModelClass
open class SearchSuggestionsTitleModel : EpoxyModelWithView<TextView>() {

    /**
     * The text and styling are all fixed here and the model has no attributes to bind, so every
     * instance looks the same.
     */
    override fun buildView(parent: ViewGroup): TextView {
        return TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                matchParent,
                wrapContent
            )
            ViewUtils.styleTitleText(this)
            textResource = R.string.search_suggestions_title
            gravity = Gravity.CENTER_VERTICAL
            // Adds 1dp on the left and right only.
            horizontalPadding = dip(1)
        }
    }
}
