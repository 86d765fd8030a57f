/*
 * A placement block that places every measured child at the layout origin, so all children overlap
 * at the top-left corner.
 */
package net.zenvatra.novaplus.main.screens.epg

import androidx.compose.ui.layout.Placeable

class PlaceablesLayoutBlock(val placeables: List<Placeable>) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) = placeAll(scope)

    fun placeAll(scope: Placeable.PlacementScope) = with(scope) {
        for (placeable in placeables) {
            placeable.place(0, 0)
        }
    }
}
