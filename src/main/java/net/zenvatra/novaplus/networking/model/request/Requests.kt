package net.zenvatra.novaplus.networking.model.request

data class AuthRequest(val username: String, val password: String)

data class RegisterRequest(val email: String, val password: String, val newsletter: Int)

data class ResetPasswordRequest(val email: String)

data class OrangeAuthRequest(val accessToken: String, val idToken: String)

data class TelekomAuthRequest(val token: String)

data class PartnerAuthRequest(val token: String)

data class PartnerCodeLoginRequest(val code: String)

/**
 * What the partner's token endpoint needs to turn an authorization code into a token.
 */
data class PartnerTokenAuthRequest(
    val code: String,
    val clientId: String,
    val clientSecret: String,
    val redirectUri: String,
    val grantType: String,
)

data class ResendConfirmationRequest(val email: String)

data class AddFavoriteRequest(val contentId: String)

data class SaveRecentSearchRequest(val phrase: String, val id: String)

data class UpsellSubscriptionRequest(val targetSubscriptionId: Int)

data class CheckPinRequest(val pin: String, val profileId: String)

data class EditUserProfileRequest(val name: String?, val settings: Settings) {
    data class Settings(val kioskMode: Boolean?, val avatar: String?, val externalTvId: String?, val maturity: Int?)
}

/** A playback event of the user-track service: a view, or a heartbeat with the time watched since the last. */
data class UserTrackEvent(val type: String, val tracking: String, val position: Int?, val viewed: Int)
