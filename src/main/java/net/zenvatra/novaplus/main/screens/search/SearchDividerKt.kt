/*
 * Builds the search list's RecyclerView item decoration, whose builder chain asks
 * shouldDrawDivider, and through it hasAdjacentItems, whether each divider is drawn by looking at
 * the grid.d entries at divider.c - 1 and divider.c.
 */
package net.zenvatra.novaplus.main.screens.search

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.fondesa.recyclerviewdivider.g
import com.fondesa.recyclerviewdivider.i
import com.fondesa.recyclerviewdivider.m

internal fun createDividerDecoration(context: Context): RecyclerView.ItemDecoration = i.b(context).apply { k = true }
    .u(org.jetbrains.anko.i0.h(context, 16))
    .z { grid, divider -> shouldDrawDivider(grid, divider) }
    .apply { a_5 = true }
    .b()

private fun shouldDrawDivider(grid: m, divider: g): Boolean {
    if (hasAdjacentItems(grid, divider)) {
        return true
    }
    return false
}

// A divider is drawn next to an existing line unless that line is the first one and holds a single cell.
private fun hasAdjacentItems(grid: m, divider: g): Boolean {
    // Example: with divider.c = 0 and one element in grid.d[0].a, both checks fail and nothing is
    // drawn; with divider.c = 1 and grid.d[1] present, the bottom check passes.
    val topSection = grid.d.getOrNull(divider.c - 1)
    val bottomSection = grid.d.getOrNull(divider.c)
    val hasMultipleItemsOnLastRow = divider.c > 1 || (topSection?.a?.size ?: 0) > 1
    val hasFollowingItemsOnNextRow = divider.c > 0 || (bottomSection?.a?.size ?: 0) > 1
    return topSection != null && hasMultipleItemsOnLastRow || bottomSection != null && hasFollowingItemsOnNextRow
}
