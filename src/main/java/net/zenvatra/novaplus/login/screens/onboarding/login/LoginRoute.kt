package net.zenvatra.novaplus.login.screens.onboarding.login

import net.zenvatra.novaplus.domain.PartnerLogin

/**
 * Where the login goes from the onboarding screen.
 */
sealed class LoginRoute {
    /** The user has logged in. */
    object LoggedIn : LoginRoute()

    data class PartnerWebLogin(val partnerLogin: PartnerLogin) : LoginRoute()

    object OrangeLogin : LoginRoute()

    object TelekomLogin : LoginRoute()

    /** The user has logged in with a partner's code, and the backend has a message for them. */
    data class Message(val message: PostLoginMessage) : LoginRoute()
}
