/*
 * Styles a list view with 16 dp of left and right padding, keeps focus away from its rows, and
 * enables setImproveNestedHorizontalScroll.
 */
package net.zenvatra.novaplus.main.screens.overview

import android.view.ViewGroup
import net.zenvatra.novaplus.base.screens.view.EpoxyRecyclerView2
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding

object ListLayoutStyle {

    fun applyStyle(recyclerView: EpoxyRecyclerView2) {
        recyclerView.horizontalPadding = recyclerView.context.dip(LIST_HORIZONTAL_PADDING_DP)
        // The rows never take focus, so focus stays on the list itself.
        recyclerView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        recyclerView.setImproveNestedHorizontalScroll(true)
    }

    private const val LIST_HORIZONTAL_PADDING_DP = 16
}
