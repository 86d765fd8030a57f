/*
 * Maps API play and trailer buttons to Detail model buttons by copying the fields one to one, with
 * no checks or defaults.
 */
package net.zenvatra.novaplus.detail.model.converter

import net.zenvatra.novaplus.detail.model.PlayButton
import net.zenvatra.novaplus.detail.model.TrailerButton
import net.zenvatra.novaplus.networking.model.ApiPlayButton
import net.zenvatra.novaplus.networking.model.ApiTrailerButton

internal class ButtonConverterImpl : ButtonConverter {
    override fun toPlayButton(apiPlayButton: ApiPlayButton) = apiPlayButton.mapToModel()
    override fun toTrailerButton(apiTrailerButton: ApiTrailerButton) = apiTrailerButton.mapToModel()
}

/**
 * Arguments are positional, so their order must match the order of the PlayButton constructor's
 * parameters.
 */
private fun ApiPlayButton.mapToModel() = PlayButton(id, title, url, startTime, endTime, isLive)

private fun ApiTrailerButton.mapToModel() = TrailerButton(id, url)
