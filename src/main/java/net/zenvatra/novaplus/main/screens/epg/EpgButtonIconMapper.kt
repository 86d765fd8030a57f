/*
 * Picks the drawable for an EPG program button from its type: VOD gets the small play icon and
 * LIVE the live icon; the when has no else, so a new type must be handled here.
 */
package net.zenvatra.novaplus.main.screens.epg

import net.zenvatra.novaplus.epg.domain.DailyEpgProgram
import net.zenvatra.novaplus.epg.domain.DailyEpgProgram.Item.Button.ButtonType
import net.zenvatra.novaplus.main.R

internal object EpgButtonIconMapper {

    /**
     * @return an id of a drawable resource
     */
    fun iconFor(button: DailyEpgProgram.Item.Button): Int {
        return when (button.type) {
            ButtonType.VOD -> R.drawable.ic_play_small
            ButtonType.LIVE -> R.drawable.ic_live
        }
    }
}
