package net.zenvatra.novaplus.main.screens.epg

import kotlinx.parcelize.Parcelize
import net.zenvatra.novaplus.base.screens.seasonselection.model.SelectableItem
import org.threeten.bp.LocalDate

/** A day of the TV guide in the date picker. */
@Parcelize
data class SelectableDate(val date: LocalDate, override val name: String, override val isSelected: Boolean) : SelectableItem {
    override val id: String get() = date.toString()
}
