/*
 * Handles every sign-in path: username and password login, registration, password reset, and the
 * partner, Orange and Telekom flows. Each flow that yields an AuthResponse ends in updateSession,
 * which stores the session token and then calls appInit for a user change. The third-party flows
 * take two steps: they first get an access token from the provider, then send it to the main API
 * for a session. Login state is judged only by whether a non-blank token is stored.
 */
package net.zenvatra.novaplus.auth.model.repository

import net.zenvatra.novaplus.auth.model.CredentialsStore
import net.zenvatra.novaplus.auth.model.networking.OrangeAuthApi
import net.zenvatra.novaplus.auth.model.networking.TelekomAuthApi
import net.zenvatra.novaplus.networking.environment.ApiEnvironment
import net.zenvatra.novaplus.networking.environment.SsoConfigParams
import net.zenvatra.novaplus.networking.model.NovaApi
import net.zenvatra.novaplus.networking.model.request.AuthRequest
import net.zenvatra.novaplus.networking.model.request.OrangeAuthRequest
import net.zenvatra.novaplus.networking.model.request.PartnerAuthRequest
import net.zenvatra.novaplus.networking.model.request.PartnerTokenAuthRequest
import net.zenvatra.novaplus.networking.model.request.RegisterRequest
import net.zenvatra.novaplus.networking.model.request.ResetPasswordRequest
import net.zenvatra.novaplus.networking.model.request.TelekomAuthRequest
import net.zenvatra.novaplus.networking.model.response.AuthResponse
import net.zenvatra.novaplus.user.model.AppInitReason
import net.zenvatra.novaplus.user.model.AuthToken
import net.zenvatra.novaplus.user.model.repository.UserRepository
import timber.log.Timber

class AuthRepositoryImpl(
    private val apiEnvironment: ApiEnvironment,
    private val apiDescription: NovaApi,
    private val orangeApiDescription: OrangeAuthApi,
    private val telekomApiDescription: TelekomAuthApi,
    private val credentialsStore: CredentialsStore,
    private val userRepository: UserRepository
) : AuthRepository {

    /**
     * The token is saved before appInit is called, so if appInit throws, the new token stays
     * stored.
     */
    private suspend fun updateSession(response: AuthResponse) {
        credentialsStore.saveToken(response.session.token)
        userRepository.appInit(AppInitReason.USER_CHANGED)
    }

    override suspend fun logout() {
        // A failed server logout is only logged, so local credentials are still cleared when the
        // request fails.
        runCatching {
            apiDescription.logout()
        }.onFailure { error ->
            Timber.w(error, "Logout request failed")
        }
        credentialsStore.clear()
    }

    override suspend fun connectPartner(
        partnerId: String,
        tokenUrl: String,
        partnerTokenAuthRequest: PartnerTokenAuthRequest
    ) {
        // Swaps the partner's authorization code for an access token at the caller-supplied
        // tokenUrl. If either call throws, the exception propagates and nothing is stored.
        val tokenResponse = apiDescription.authPartnerToken(
            url = tokenUrl,
            authorizationCode = partnerTokenAuthRequest.code,
            clientId = partnerTokenAuthRequest.clientId,
            clientSecret = partnerTokenAuthRequest.clientSecret,
            redirectUri = partnerTokenAuthRequest.redirectUri,
            grantType = partnerTokenAuthRequest.grantType
        )
        val response = apiDescription.partnerAuth(
            partnerId = partnerId,
            fetcherAuthRequest = PartnerAuthRequest(token = tokenResponse.accessToken)
        )
        updateSession(response)
    }

    override suspend fun resetPassword(email: String) {
        apiDescription.resetPassword(ResetPasswordRequest(email))
    }

    override suspend fun connectOrange(orangeAuthCode: String) {
        // The token URL comes from SsoConfigParams only; any other ssoConfig type, or a null
        // tokenUrl, gives an empty URL.
        val tokenUrl = (apiEnvironment.ssoConfig as? SsoConfigParams)?.tokenUrl ?: ""
        val tokenResponse = orangeApiDescription.fetchToken(orangeAuthCode, tokenUrl)
        val response = apiDescription.orangeLogin(
            OrangeAuthRequest(
                tokenResponse.accessToken,
                tokenResponse.idToken
            )
        )
        updateSession(response)
    }

    override suspend fun login(username: String, password: String) {
        val response = apiDescription.createAuthSession(AuthRequest(username, password))
        updateSession(response)
    }

    override suspend fun register(username: String, password: String, acceptNewsletter: Boolean) {
        val response = apiDescription.register(
            RegisterRequest(
                email = username,
                password = password,
                newsletter = if (acceptNewsletter) 1 else 0
            )
        )
        updateSession(response)
    }

    /**
     * Gives a response obtained elsewhere the same token storage and appInit as login.
     */
    override suspend fun handleAuthResponse(authResponse: AuthResponse) {
        updateSession(authResponse)
    }

    /**
     * Unlike updateSession, this stores the token without calling appInit.
     */
    override fun saveToken(newToken: AuthToken) {
        credentialsStore.saveToken(newToken)
    }

    override fun isLoggedIn(): Boolean {
        val token = credentialsStore.getToken()
        // A null, empty or whitespace-only token counts as logged out, so " " gives false.
        return !token.isNullOrBlank()
    }

    override suspend fun connectTelekom(username: String, password: String) {
        // Telekom credentials are swapped for a provider token, which is then sent to the main
        // API.
        val tokenResponse = telekomApiDescription.fetchToken(username, password)
        val response = apiDescription.telekomLogin(
            TelekomAuthRequest(tokenResponse.token)
        )
        updateSession(response)
    }
}
