/*
 * Contract for mapping API play and trailer button data into Detail model buttons, with one method
 * for each kind of button.
 */
package net.zenvatra.novaplus.detail.model.converter

import net.zenvatra.novaplus.detail.model.PlayButton
import net.zenvatra.novaplus.detail.model.TrailerButton
import net.zenvatra.novaplus.networking.model.ApiPlayButton
import net.zenvatra.novaplus.networking.model.ApiTrailerButton

interface ButtonConverter {
    fun toPlayButton(apiPlayButton: ApiPlayButton): PlayButton
    fun toTrailerButton(apiTrailerButton: ApiTrailerButton): TrailerButton
}
