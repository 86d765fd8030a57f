/*
 * Renders one channel cell through the cell renderer, with a click callback that reports that
 * channel to the actions.
 */
package net.zenvatra.novaplus.main.screens.epg

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.zenvatra.novaplus.epg.domain.DailyEpgProgram

class ChannelRowContent(
    val cellRenderer: EpgCellRenderer,
    val actions: EpgActions,
    val changed: Int,
) {
    @Composable
    fun ChannelRow(channel: DailyEpgProgram.Channel) {
        // The callback is kept across recompositions until actions or channel change.
        val onClick = remember(actions, channel) { SelectChannelAction(actions, channel) }
        cellRenderer.Channel(channel, onClick)
    }
}
