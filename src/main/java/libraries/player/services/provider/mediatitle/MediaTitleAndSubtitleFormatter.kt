/*
 * Turns a Content into a MediaTitle: episodes get a main title plus a subtitle, while movies and
 * every other content type get only their own title.
 */
package libraries.player.services.provider.mediatitle

import libraries.player.domain.mediatitle.MediaTitle
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.ContentType

internal class MediaTitleAndSubtitleFormatter(private val content: Content) {

    fun format() = when (content.contentType) {
        ContentType.EPISODE -> buildEpisodeTitle()
        ContentType.MOVIE -> buildMovieTitle()
        else -> buildMovieTitle()
    }

    /**
     * The title falls back from series title to parent show title to the content's own title, and
     * the subtitle joins only the non-empty names; for example, episodeName "Pilot" with title
     * "S1E1" gives "Pilot | S1E1", and the subtitle is empty when both are missing.
     */
    private fun buildEpisodeTitle() = MediaTitle(
            title = content.seriesTitle ?: content.parentShow?.title ?: content.title,
            subtitle = listOf(content.episodeName, content.title)
                    .filterNot { it.isNullOrEmpty() }.joinToString(" | ")
    )

    private fun buildMovieTitle() = MediaTitle(title = content.title)
}
