/*
 * Exposes an EpgColumnItems list as lazy layout items, drawing each one through that object's
 * shared content lambda.
 */
package net.zenvatra.novaplus.main.screens.epg.layout

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class EpgColumnItemProvider(private val itemsState: State<EpgColumnItems>) : LazyLayoutItemProvider {
    @Composable
    override fun Item(index: Int, key: Any) {
        // An index outside the current list draws nothing instead of throwing.
        itemsState.value.items.getOrNull(index)?.also {
            itemsState.value.content(it)
        }
    }

    override val itemCount: Int get() = itemsState.value.items.size
}
