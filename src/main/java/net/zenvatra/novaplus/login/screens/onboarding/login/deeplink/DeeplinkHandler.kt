package net.zenvatra.novaplus.login.screens.onboarding.login.deeplink

import net.zenvatra.novaplus.auth.model.CredentialsStore
import net.zenvatra.novaplus.auth.model.repository.AuthRepository
import net.zenvatra.novaplus.domain.SessionManager2
import net.zenvatra.novaplus.domain.deeplink.DeepLink
import net.zenvatra.novaplus.domain.deeplink.DeepLinkSetting
import net.zenvatra.novaplus.login.model.repository.partnerlogin.PartnerLoginRepository
import net.zenvatra.novaplus.login.screens.onboarding.login.LoginRoute
import net.zenvatra.novaplus.login.screens.onboarding.login.PostLoginMessage

/**
 * The login that a partner's link carries: the partner's id and the code that the partner gave
 * its user.
 */
class DeeplinkHandler(
    credentialsStore: CredentialsStore,
    sessionManager: SessionManager2,
    partnerLoginRepository: PartnerLoginRepository,
    private val loginPartnerCodeUseCase: LoginPartnerCodeUseCase,
    authRepository: AuthRepository,
    private val deeplinkScreen: DeeplinkScreen,
) {
    /**
     * Logs in with the link's code and gives the screen to go on to; null when the link carries
     * no code.
     */
    suspend fun handle(deepLink: DeepLink?): LoginRoute? {
        val partner = deepLink?.setting as? DeepLinkSetting.Partner ?: return null
        val code = partner.partnerData ?: return null
        return deeplinkScreen.afterLogin(loginPartnerCodeUseCase(partner.partnerId, code, deeplinkUserId = code))
    }
}

/**
 * The screen that a partner's link opens once the user is logged in.
 */
class DeeplinkScreen {
    fun afterLogin(message: PostLoginMessage?): LoginRoute = message?.let(LoginRoute::Message) ?: LoginRoute.LoggedIn
}
