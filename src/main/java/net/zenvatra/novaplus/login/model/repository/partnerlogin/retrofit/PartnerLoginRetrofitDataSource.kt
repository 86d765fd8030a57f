/*
 * Partner-login data comes from NovaApi. The partner list is read from the app-init call and a
 * single partner from its own info call, and both are mapped to PartnerLogin by
 * PartnerLoginConverter. Code login passes the API's AuthResponse straight back without converting
 * it.
 */
package net.zenvatra.novaplus.login.model.repository.partnerlogin.retrofit

import net.zenvatra.novaplus.domain.PartnerLogin
import net.zenvatra.novaplus.login.model.converter.PartnerLoginConverter
import net.zenvatra.novaplus.login.model.repository.partnerlogin.PartnerLoginDataSource
import net.zenvatra.novaplus.networking.model.NovaApi
import net.zenvatra.novaplus.networking.model.request.PartnerCodeLoginRequest
import net.zenvatra.novaplus.networking.model.response.AuthResponse

/**
 * Data Source for @see PartnerLogin that fetches the information from Nova API
 */
class PartnerLoginRetrofitDataSource(
    private val apiDescription: NovaApi,
    private val partnerLoginConverter: PartnerLoginConverter
) : PartnerLoginDataSource {

    override suspend fun fetchPartnerLogins(): List<PartnerLogin> {
        // A null partnerLogins becomes an empty list before mapping, so callers get an empty list
        // instead of null.
        return (apiDescription.appInit().partnerLogins ?: emptyList()).map { partnerLoginConverter.convert(it) }
    }

    override suspend fun fetchPartnerLogin(partnerId: String): PartnerLogin {
        return partnerLoginConverter.convert(apiDescription.getPartnerInfo(partnerId))
    }

    override suspend fun loginWithPartnerCode(
        partnerId: String,
        partnerCode: String
    ): AuthResponse {
        // The code is sent wrapped in a PartnerCodeLoginRequest body, while partnerId is passed as
        // a separate argument.
        return apiDescription.partnerCodeLogin(
            partnerId = partnerId,
            body = PartnerCodeLoginRequest(partnerCode)
        )
    }
}
