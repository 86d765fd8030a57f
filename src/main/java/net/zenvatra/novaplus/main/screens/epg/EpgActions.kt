package net.zenvatra.novaplus.main.screens.epg

import net.zenvatra.novaplus.epg.domain.DailyEpgProgram
import org.threeten.bp.ZonedDateTime

/**
 * What the TV guide's screen asks of its host.
 */
interface EpgActions {
    fun onRetry()

    fun onRefreshPages()

    fun onScrollTypeConsumed()

    /** The time in the middle of the grid moved into another day. */
    fun onTimeInCenterChange(date: ZonedDateTime)

    fun onDateSelectorClick()

    fun onChannelClick(channel: DailyEpgProgram.Channel)

    /** [isLive]: the programme is on air now. */
    fun onProgramClick(item: DailyEpgProgram.Item, isLive: Boolean)

    fun onLiveClick()
}
