/*
 * Toggles the product placement view on every player state change and keeps no state between
 * calls.
 */
package net.zenvatra.novaplus.player.screens.player.productplacement

import androidx.core.view.isVisible
import net.zenvatra.novaplus.player.screens.player.PlayerState
import net.zenvatra.novaplus.player.screens.player.PlayerStateListener

class ProductPlacementController(
    private val productPlacementLayout: ProductPlacementLayout
) : PlayerStateListener {
    override fun onStateChanged(state: PlayerState) {
        // Any state that is not a ContentState, or whose placement is not CVisible, hides the
        // view.
        val isVisible = (state as? PlayerState.ContentStates.ContentState)?.productPlacement is ProductPlacement2.CVisible
        productPlacementLayout.productPlacementView().isVisible = isVisible
    }
}
