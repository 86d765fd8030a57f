/*
 * Describes one subtitle track: an id, a required language code, an optional language name and
 * whether it is selected.
 */
package net.zenvatra.novaplus.player.domain.player.tracks

import net.zenvatra.novaplus.domain.LanguageCode
import net.zenvatra.novaplus.domain.LanguageName

data class PlayerSubtitlesTrack(
    val id: Int,
    val languageName: LanguageName?,
    val languageCode: LanguageCode,
    val selected: Boolean
)
