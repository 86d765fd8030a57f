/*
 * Audio track value holding a numeric id, a required language code, an optional language name and
 * a selected flag.
 */
package net.zenvatra.novaplus.player.domain.player.tracks

import net.zenvatra.novaplus.domain.LanguageCode
import net.zenvatra.novaplus.domain.LanguageName

data class PlayerAudioTrack(
    val id: Int,
    val languageName: LanguageName?,
    val languageCode: LanguageCode,
    val selected: Boolean
)
