/*
 * An Epoxy model whose view is a horizontal OffsetRecyclerView of phrases. On bind it builds one
 * SearchSuggestionBaseModel per phrase inside that nested list, and each one gets this model's
 * click callback. equals and hashCode include the phrase list, so a changed list counts as a
 * change to this row.
 */
package net.zenvatra.novaplus.main.screens.search.epoxy

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyModelWithView
import net.zenvatra.novaplus.base.screens.view.OffsetRecyclerView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding

/**
 * The phrases to search next, side by side; a tap searches for one.
 */
open class SearchSuggestionsBaseModel : EpoxyModelWithView<OffsetRecyclerView>() {

    @JvmField
    var suggestions: List<String> = emptyList()

    @JvmField
    var onSuggestionClick: ((String) -> Unit)? = null

    override fun buildView(parent: ViewGroup) = OffsetRecyclerView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Horizontal and not reversed, so the phrases run left to right in list order.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        horizontalPadding = dip(16)
        clipToPadding = false
        setItemSpacingDp(8)
    }

    /**
     * onSuggestionClick is left out, so a new callback with the same phrases counts as no change.
     */
    override fun equals(other: Any?) = super.equals(other) && (other as SearchSuggestionsBaseModel).suggestions == suggestions

    override fun hashCode() = 31 * super.hashCode() + suggestions.hashCode()

    override fun bind(view: OffsetRecyclerView) {
        view.withModels {
            suggestions.forEach { suggestion ->
                SearchSuggestionBaseModel().also {
                    // The phrase itself is the nested model's id.
                    it.id(suggestion)
                    it.suggestion = suggestion
                    it.onSuggestionClick = onSuggestionClick
                }.addTo(this)
            }
        }
    }
}
