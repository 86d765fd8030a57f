/*
 * Maps API sub pages to SubPage and translates the type string to SubPageType through an exact,
 * case-sensitive match.
 */
package net.zenvatra.novaplus.detail.model.converter

import net.zenvatra.novaplus.detail.model.SubPage
import net.zenvatra.novaplus.detail.model.SubPageType
import net.zenvatra.novaplus.networking.model.ApiSubPage

class SubPageConverterImpl : SubPageConverter {
    override fun toSubPage(apiSubPage: ApiSubPage): SubPage = apiSubPage.mapToModel()
}

private fun ApiSubPage.mapToModel() = SubPage(id, title, type?.mapToModel(), isDefault)

/**
 * A null API type, or any unmatched string such as "Episodes", yields a null SubPageType.
 */
private fun String.mapToModel(): SubPageType? = when (this) {
    "subshows" -> SubPageType.SUBSHOWS
    "episodes" -> SubPageType.EPISODES
    "info" -> SubPageType.INFO
    "alike" -> SubPageType.ALIKE
    "trailers" -> SubPageType.TRAILER
    else -> null
}
