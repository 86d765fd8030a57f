package net.zenvatra.novaplus.main.screens.epg.layout

import androidx.compose.ui.layout.Placeable

/**
 * Lambda that places each row one row height below the previous one, shifted by the scroll offset.
 */
class EpgRowPlacer(
    private val placeables: List<Placeable>,
    private val startIndex: Int,
    private val state: EpgLayoutState,
) : (Placeable.PlacementScope) -> Unit {

    private fun placeEpgRow(scope: Placeable.PlacementScope) {
        placeables.forEachIndexed { index, placeable ->
            with(scope) {
                // For example, a row height of 100, a startIndex of 3, index 0 and an offset of
                // 250 give y = 50. toInt() truncates toward zero.
                placeable.place(
                    0,
                    ((state.rowHeight.value) * (index + startIndex) - state.scrollOffset.value.y).toInt(),
                )
            }
        }
    }

    override fun invoke(scope: Placeable.PlacementScope) {
        placeEpgRow(scope)
    }
}
