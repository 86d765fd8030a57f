/*
 * Keeps one ChannelEpgItemProvider across recompositions while it reads the channel entry passed
 * to the latest call.
 */
package net.zenvatra.novaplus.main.screens.epg.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
internal fun rememberChannelEpgItemProvider(
    epg: EpgLayoutScope.ChannelEntry
): ChannelEpgItemProvider {
    val itemsState = remember { mutableStateOf(epg) }
    // This assignment runs on every call, so the provider, built once, sees new programs without
    // being rebuilt.
    itemsState.value = epg
    return remember {
        ChannelEpgItemProvider(
            itemsState = derivedStateOf { itemsState.value }
        )
    }
}
