/*
 * Describes an audio track by its language and whether it starts preselected.
 */
package libraries.player.domain.sources.specific.tracks

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import libraries.player.domain.sources.Source
import net.zenvatra.novaplus.domain.LanguageCode
import net.zenvatra.novaplus.domain.LanguageName

/**
 * Parcelize builds the Parcelable code from these constructor properties, so each one must be a
 * parcelable type.
 */
@Parcelize
data class SideLoadedAudioTrack(
    val languageName: LanguageName,
    val languageCode: LanguageCode,
    val preselected: Boolean
) : Source, Parcelable
