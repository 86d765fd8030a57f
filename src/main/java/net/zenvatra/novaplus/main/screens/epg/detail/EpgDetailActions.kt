/*
 * Declares the callbacks of the TV guide's programme detail screen.
 */
package net.zenvatra.novaplus.main.screens.epg.detail

import net.zenvatra.novaplus.epg.domain.DailyEpgProgram

interface EpgDetailActions {
    fun onButtonClick(button: DailyEpgProgram.Item.Button)

    fun onCloseClick()
}
