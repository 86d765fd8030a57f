/*
 * Renders one programme cell and marks it selected when the current time falls inside its airing
 * window. It also wires up a click callback that passes this selection state to the actions.
 */
package net.zenvatra.novaplus.main.screens.epg

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.zenvatra.novaplus.epg.domain.DailyEpgProgram
import net.zenvatra.novaplus.main.screens.epg.time.isAtOrAfter
import org.threeten.bp.ZonedDateTime

class ItemRowContent(
    val channelFilter: EpgViewModel.State.OngoingProgram.Available?,
    val now: ZonedDateTime?,
    val cellRenderer: EpgCellRenderer,
    val actions: EpgActions,
) {
    @Composable
    fun ItemRow(item: DailyEpgProgram.Item) {
        val channelIds = channelFilter?.currentlyStreamed
        // The item is kept only while [now] lies between its start and end time.
        val selectedItem = remember(channelIds, now, item) {
            // The end bound is exclusive: an item ending at 21:00 is no longer selected when now
            // is exactly 21:00. A null now never selects.
            if (now != null && now.isAtOrAfter(item.startAt) && now.isBefore(item.endAt)) item else null
        }
        val isSelected = selectedItem != null
        val onClick = remember(actions, selectedItem, item, isSelected) {
            SetItemSelectedAction(actions, selectedItem, item, isSelected)
        }
        cellRenderer.Item(item, isSelected, onClick)
    }
}
