/*
 * Acting as a function of a unit resource state, it sets the layout's empty flag to true exactly
 * when the state equals Empty, and to false for any other state.
 */
package net.zenvatra.novaplus.main.screens.profile

import net.zenvatra.novaplus.base.screens.layout.ScreenLayout
import net.zenvatra.novaplus.domain.state.ResourceState

internal class UnitStateListener(
    private val layout: ScreenLayout,
) : (ResourceState<Unit>) -> Unit {
    override fun invoke(state: ResourceState<Unit>) {
        handleState(state)
    }

    fun handleState(state: ResourceState<Unit>) {
        layout.setEmpty(state == ResourceState.Empty)
    }
}
