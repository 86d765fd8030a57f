/*
 * Turns the subtitle entries of a PlayerStream into side-loaded subtitle tracks for the player,
 * keeping one track per language code and marking a track as preselected only when the stream's
 * subtitle control allows it.
 */
package libraries.player.services.provider.sources.tracks

import libraries.player.domain.sources.specific.tracks.SideLoadedSubtitlesTrack
import libraries.player.services.provider.sources.SourceListProvider
import net.zenvatra.novaplus.domain.LanguageCode
import net.zenvatra.novaplus.domain.LanguageName
import net.zenvatra.novaplus.streams.model.PlayerStream

class SideLoadedSubtitlesTracksProvider(
    private val stream: PlayerStream
) : SourceListProvider<SideLoadedSubtitlesTrack> {

    override suspend fun load(): List<SideLoadedSubtitlesTrack> {
        // A null subtitle list gives an empty result rather than failing.
        return stream.subtitles
            .orEmpty()
            .distinctBy {
                it.languageCode
            }
            .map {
                subtitlesToTrack(it)
            }
    }

    private fun subtitlesToTrack(subtitles: PlayerStream.Subtitles): SideLoadedSubtitlesTrack {
        return SideLoadedSubtitlesTrack(
            languageName = LanguageName.requireValue(subtitles.name),
            languageCode = LanguageCode.requireValue(subtitles.languageCode),
            url = subtitles.url,
            preselect = subtitles.preselected && stream.subtitlesControl?.enabled == true
        )
    }
}
