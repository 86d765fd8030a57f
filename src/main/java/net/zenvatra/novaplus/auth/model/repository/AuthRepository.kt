package net.zenvatra.novaplus.auth.model.repository

import net.zenvatra.novaplus.networking.model.request.PartnerTokenAuthRequest
import net.zenvatra.novaplus.networking.model.response.AuthResponse
import net.zenvatra.novaplus.user.model.AuthToken

interface AuthRepository {
    suspend fun logout()

    suspend fun connectPartner(partnerId: String, tokenUrl: String, partnerTokenAuthRequest: PartnerTokenAuthRequest)

    suspend fun resetPassword(email: String)

    suspend fun connectOrange(orangeAuthCode: String)

    suspend fun login(username: String, password: String)

    suspend fun register(username: String, password: String, acceptNewsletter: Boolean)

    suspend fun handleAuthResponse(authResponse: AuthResponse)

    fun saveToken(newToken: AuthToken)

    fun isLoggedIn(): Boolean

    suspend fun connectTelekom(username: String, password: String)
}
