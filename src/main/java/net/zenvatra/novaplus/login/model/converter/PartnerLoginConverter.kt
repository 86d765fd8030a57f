/*
 * Turns one app-init partner login entry into the domain PartnerLogin model.
 */
package net.zenvatra.novaplus.login.model.converter

import net.zenvatra.novaplus.domain.PartnerLogin
import net.zenvatra.novaplus.networking.model.response.AppInitResponse

interface PartnerLoginConverter {
    fun convert(apiPartnerLogin: AppInitResponse.PartnerLogin): PartnerLogin
}
