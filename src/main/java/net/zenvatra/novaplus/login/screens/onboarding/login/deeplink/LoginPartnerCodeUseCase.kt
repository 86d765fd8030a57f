package net.zenvatra.novaplus.login.screens.onboarding.login.deeplink

import net.zenvatra.novaplus.auth.model.repository.AuthRepository
import net.zenvatra.novaplus.login.model.repository.partnerlogin.PartnerLoginRepository
import net.zenvatra.novaplus.login.screens.onboarding.login.PostLoginMessage
import net.zenvatra.novaplus.user.model.repository.UserRepository

class LoginPartnerCodeUseCase(
    private val partnerLoginRepository: PartnerLoginRepository,
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository
) {
    /**
     * Logs in with the partner code, stores the result and updates the stored user ids.
     * Returns the message attached to the login response, if any.
     */
    suspend operator fun invoke(partnerId: String, partnerCode: String, deeplinkUserId: String): PostLoginMessage? {
        val loginResult = partnerLoginRepository.dataSource.loginWithPartnerCode(partnerId, partnerCode)
        // If login throws, the steps below never run, so the stored auth and user ids stay as they
        // were.
        authRepository.handleAuthResponse(loginResult)
        userRepository.deleteUserId(deeplinkUserId)
        // The deeplink user id removed above is stored again as the current user id.
        userRepository.saveUserId(deeplinkUserId)
        // Null when the response carries no message.
        return loginResult.message?.let { PostLoginMessage(it.title, it.text) }
    }
}
