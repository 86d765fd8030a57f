/*
 * Maps an app-init partner login entry into the domain PartnerLogin, turning the auth method
 * string into an enum and converting the optional OAuth2 block. convert builds the top level and
 * hands the OAuth2 block to toPartnerOAuth2. That function calls one private extension for each of
 * the authorize, token and device-code sections. Any null block or section stays null and does not
 * cause a failure.
 */
package net.zenvatra.novaplus.login.model.converter

import net.zenvatra.novaplus.domain.PartnerLogin
import net.zenvatra.novaplus.networking.model.response.AppInitResponse

internal class PartnerLoginConverterImpl : PartnerLoginConverter {

    override fun convert(apiPartnerLogin: AppInitResponse.PartnerLogin): PartnerLogin {
        return with(apiPartnerLogin) {
            // Any authMethod other than "oauth2" becomes VOYO_LOGIN, so an unknown value such as
            // "sms" is treated like "voyoLogin". A null oauth2 block gives a null PartnerOAuth2.
            PartnerLogin(
                id,
                name,
                when (authMethod) {
                    "oauth2" -> PartnerLogin.AuthMethod.OAUTH2
                    "voyoLogin" -> PartnerLogin.AuthMethod.VOYO_LOGIN
                    else -> PartnerLogin.AuthMethod.VOYO_LOGIN
                },
                logoUrl,
                oauth2?.toPartnerOAuth2()
            )
        }
    }

    private fun AppInitResponse.PartnerLogin.PartnerOAuth2.OAuth2Authorize.toOAuth2Authorize(): PartnerLogin.PartnerOAuth2.OAuth2Authorize {
        return with(this) {
            // The six authorize fields are positional, so their order must match the domain
            // constructor.
            PartnerLogin.PartnerOAuth2.OAuth2Authorize(
                url,
                clientId,
                redirectUri,
                responseType,
                scope,
                state,
            )
        }
    }

    private fun AppInitResponse.PartnerLogin.PartnerOAuth2.OAuth2DeviceCode.toOAuth2DeviceCode(): PartnerLogin.PartnerOAuth2.OAuth2DeviceCode {
        return with(this) {
            PartnerLogin.PartnerOAuth2.OAuth2DeviceCode(url, clientId, scope)
        }
    }

    private fun AppInitResponse.PartnerLogin.PartnerOAuth2.OAuth2Token.toOAuth2Token(): PartnerLogin.PartnerOAuth2.OAuth2Token {
        return with(this) {
            PartnerLogin.PartnerOAuth2.OAuth2Token(url, clientId, grantTypes, scopes)
        }
    }

    private fun AppInitResponse.PartnerLogin.PartnerOAuth2.toPartnerOAuth2(): PartnerLogin.PartnerOAuth2 {
        return PartnerLogin.PartnerOAuth2(
            this.authorize?.toOAuth2Authorize(),
            this.token?.toOAuth2Token(),
            this.deviceCode?.toOAuth2DeviceCode(),
            this.clientId
        )
    }
}
