/*
 * Describes a subtitles track by its language, its url and whether it starts preselected.
 */
package libraries.player.domain.sources.specific.tracks

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import libraries.player.domain.sources.Source
import net.zenvatra.novaplus.domain.LanguageCode
import net.zenvatra.novaplus.domain.LanguageName

@Parcelize
data class SideLoadedSubtitlesTrack(
    val languageName: LanguageName,
    val languageCode: LanguageCode,
    val url: String,
    val preselected: Boolean
) : Source, Parcelable
