/*
 * Builds a domain Benefit from an app-init benefit response by copying its fields across.
 */
package net.zenvatra.novaplus.login.model.converter

import net.zenvatra.novaplus.domain.Benefit
import net.zenvatra.novaplus.networking.model.response.AppInitResponse

internal class BenefitConverterImpl : BenefitConverter {

    override fun convert(apiBenefit: AppInitResponse.Benefit): Benefit {
        // The id, title and description arguments are positional, so their order must match
        // Benefit's constructor.
        return Benefit(
            apiBenefit.id,
            apiBenefit.title,
            apiBenefit.description,
        )
    }
}
