/*
 * Acts as the placement block of a lazy layout measure pass. Each channel item is positioned
 * through placeChannelItem with the channel size rounded to whole pixels, and then the extra
 * placeable is put at the origin.
 */
package net.zenvatra.novaplus.main.screens.epg.layout

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.ui.layout.Placeable

/**
 * Lambda that places every channel item and then the given placeable at the origin.
 */
@OptIn(ExperimentalFoundationApi::class)
class ChannelItemsLayout(
    private val items: List<ChannelLayoutItem>,
    private val placeable: Placeable,
    private val state: EpgLayoutState,
    private val density: LazyLayoutMeasureScope,
) : (Placeable.PlacementScope) -> Unit {

    private fun placeChannelItems(scope: Placeable.PlacementScope) {
        items.forEach { item ->
            placeChannelItem(scope, item, state, with(density) { state.channelSize.value.roundToPx() })
        }
        // The placeable is placed after the items, so at equal z-index it draws above them.
        with(scope) { placeable.place(0, 0) }
    }

    override fun invoke(scope: Placeable.PlacementScope) {
        placeChannelItems(scope)
    }
}
