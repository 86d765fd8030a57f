/*
 * A click callback bound to one channel; invoking it passes that channel to the actions'
 * channel-click handler.
 */
package net.zenvatra.novaplus.main.screens.epg

import net.zenvatra.novaplus.epg.domain.DailyEpgProgram

class SelectChannelAction(
    val actions: EpgActions,
    val channel: DailyEpgProgram.Channel,
) : () -> Unit {
    override fun invoke() = selectChannel()

    fun selectChannel() = actions.onChannelClick(channel)
}
