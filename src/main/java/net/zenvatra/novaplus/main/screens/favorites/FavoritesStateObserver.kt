/*
 * Turns each favorites list state into view updates. The tab strip is visible only on success, the
 * empty and cleared flags are passed to the layout, and tabs are filled by the fragment.
 */
package net.zenvatra.novaplus.main.screens.favorites

import android.view.View
import net.zenvatra.novaplus.domain.state.ResourceState

internal class FavoritesStateObserver(
    private val layout: FavoritesLayout,
    private val fragment: FavoritesFragment
) : (ResourceState<out List<String>>) -> Unit {


    private fun renderState(state: ResourceState<out List<String>>) {
        layout.tabLayout.visibility = if (state is ResourceState.Success) View.VISIBLE else View.GONE
        layout.setEmpty(state is ResourceState.Empty)
        layout.setCleared(state == ResourceState.Cleared)
        // Only success carries data, so only then are tabs refilled from state.data; other states
        // just hide the strip.
        if (state is ResourceState.Success) {
            fragment.fillTabs(
                layout.tabLayout,
                state.data
            )
        }
    }

    override fun invoke(state: ResourceState<out List<String>>) = renderState(state)
}
