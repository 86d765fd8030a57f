package net.zenvatra.novaplus.login.model.repository.partnerlogin

import net.zenvatra.novaplus.domain.PartnerLogin
import net.zenvatra.novaplus.networking.model.response.AuthResponse

/**
 * Where the partners that a user can log in through come from.
 */
interface PartnerLoginDataSource {
    suspend fun fetchPartnerLogins(): List<PartnerLogin>

    suspend fun fetchPartnerLogin(partnerId: String): PartnerLogin

    suspend fun loginWithPartnerCode(partnerId: String, partnerCode: String): AuthResponse
}

class PartnerLoginRepository(partnerLoginDataSource: PartnerLoginDataSource) {
    val dataSource: PartnerLoginDataSource = partnerLoginDataSource
}
