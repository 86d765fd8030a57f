/*
 * Keeps one EpgColumnItemProvider across recompositions while feeding it the column items passed
 * to the latest call.
 */
package net.zenvatra.novaplus.main.screens.epg.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
internal fun rememberEpgColumnItemProvider(
  epgColumnItems: EpgColumnItems
): EpgColumnItemProvider {
    val itemsState = remember { mutableStateOf(epgColumnItems) }
    // This assignment runs on every call, so the provider, built only once, reads fresh items
    // through the derived state.
    itemsState.value = epgColumnItems
    return remember {
        EpgColumnItemProvider(itemsState = derivedStateOf { itemsState.value })
    }
}
