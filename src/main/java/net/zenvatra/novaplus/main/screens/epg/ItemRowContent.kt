package net.zenvatra.novaplus.main.screens.epg

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.zenvatra.novaplus.epg.domain.DailyEpgProgram
import net.zenvatra.novaplus.main.screens.epg.time.isNotEqual
import org.threeten.bp.v

class ItemRowContent(
    val channelFilter: EpgViewState.Loaded.Filters.ChannelFilter?,
    val now: v?,
    val cellRenderer: EpgCellRenderer,
    val actions: EpgActions,
) {
    @Composable
    fun ItemRow(item: DailyEpgProgram.Item) {
        val channelIds = channelFilter?.channelIds
        // The item is kept only while [now] lies between its start and end time.
        val selectedItem = remember(channelIds, now) {
            // A null now selects nothing.
            if (now != null && now.isNotEqual(item.startTime) && now.z(item.endTime)) item else null
        }
        val isSelected = selectedItem != null
        // Rebuilt when the selection flips; because item is the fallback, onProgramClick always
        // receives this row's item together with isSelected.
        val onClick = remember(actions, selectedItem, item, isSelected) {
            SetItemSelectedAction(actions, selectedItem, item, isSelected)
        }
        cellRenderer.ProgramItem(item, isSelected, onClick)
    }
}
