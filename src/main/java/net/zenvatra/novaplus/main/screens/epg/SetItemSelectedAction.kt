/*
 * A click callback that reports a programme and its selected flag to the actions.
 */
package net.zenvatra.novaplus.main.screens.epg

import net.zenvatra.novaplus.epg.domain.DailyEpgProgram

class SetItemSelectedAction(
    val actions: EpgActions,
    val item: DailyEpgProgram.Item?,
    val fallbackItem: DailyEpgProgram.Item,
    val selected: Boolean,
) : () -> Unit {
    override fun invoke() = setItemSelected()

    /**
     * A null item falls back to fallbackItem.
     */
    fun setItemSelected() = actions.onProgramClick(item ?: fallbackItem, selected)
}
