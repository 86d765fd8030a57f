/*
 * Maps a network season to EpisodeInfo: the id is copied, a missing name becomes empty, and a
 * missing flag means not selected.
 */
package net.zenvatra.novaplus.domain.converter

import net.zenvatra.novaplus.domain.EpisodeInfo
import net.zenvatra.novaplus.networking.model.ApiSeason

internal class SeasonConverterImpl : SeasonConverter {
    override fun convert(apiSeason: ApiSeason): EpisodeInfo = EpisodeInfo(
        id = apiSeason.id,
        name = apiSeason.name.orEmpty(),
        selected = apiSeason.flag ?: false
    )
}
