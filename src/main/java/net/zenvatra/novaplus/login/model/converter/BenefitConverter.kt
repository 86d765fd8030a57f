/*
 * Maps one app-init benefit response entry into the domain Benefit model.
 */
package net.zenvatra.novaplus.login.model.converter

import net.zenvatra.novaplus.domain.Benefit
import net.zenvatra.novaplus.networking.model.response.AppInitResponse

interface BenefitConverter {
    fun convert(apiBenefit: AppInitResponse.Benefit): Benefit
}
