/*
 * Opens the sign-in page of the partner the user picked in a web view, and turns the code the page
 * returns into a session. newInstance stores the PartnerLogin in the fragment's arguments, and the
 * view model factory reads it back and passes it as a Koin parameter to PartnerLoginViewModel. The
 * view model builds its authorize URL from the partner's OAuth2 authorize data. Its login sends
 * the code to AuthRepository.connectPartner together with the token endpoint, that endpoint's
 * client id, the redirect URI and the first grant type.
 */
package net.zenvatra.novaplus.login.screens.partner.login

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import net.zenvatra.novaplus.auth.model.repository.AuthRepository
import net.zenvatra.novaplus.base.screens.fragment.BaseFragment
import net.zenvatra.novaplus.base.screens.fragment.observer.ErrorAndLogoutObserver
import net.zenvatra.novaplus.domain.PartnerLogin
import net.zenvatra.novaplus.login.screens.WebLoginViewModel
import net.zenvatra.novaplus.login.screens.showSignInPage
import net.zenvatra.novaplus.networking.model.request.PartnerTokenAuthRequest
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * The sign-in page of the partner that the user picked.
 */
internal class PartnerLoginFragment : BaseFragment<PartnerLoginLayout>() {
    /**
     * requireArguments throws if the fragment was created without newInstance; BundleCompat reads
     * the parcelable in a way that works on every API level.
     */
    private val viewModel: PartnerLoginViewModel by viewModel {
        parametersOf(BundleCompat.getParcelable(requireArguments(), ARG_PARTNER_LOGIN, PartnerLogin::class.java))
    }
    private val errorAndLogoutObserver: ErrorAndLogoutObserver by inject()

    override fun createContentView(parent: Context) = PartnerLoginLayout(parent)

    override fun PartnerLoginLayout.viewCreated(savedState: Bundle?) {
        errorAndLogoutObserver.observe(this@PartnerLoginFragment, viewModel)
        showSignInPage(authWebView, viewModel)
    }

    companion object {
        private const val ARG_PARTNER_LOGIN = "partner_login"

        fun newInstance(partnerLogin: PartnerLogin) =
            PartnerLoginFragment().apply { arguments = bundleOf(ARG_PARTNER_LOGIN to partnerLogin) }
    }
}

/**
 * The partner's OAuth2 sign-in: its code is traded at the partner's token endpoint for a token,
 * and the token for a session.
 */
class PartnerLoginViewModel(private val partnerLogin: PartnerLogin) : WebLoginViewModel(), KoinComponent {
    private val authRepository: AuthRepository by inject()
    /**
     * Null when the partner has no OAuth2 data; the redirect URI and the authorize endpoint then
     * fall back to empty strings.
     */
    private val authorize = partnerLogin.oAuth2?.oAuth2Authorize

    override val redirectUri = authorize?.redirectUri.orEmpty()

    override val signInUrl: String = Uri.parse(authorize?.endpoint.orEmpty()).buildUpon()
        .appendQueryParameter("client_id", authorize?.clientID)
        .appendQueryParameter("redirect_uri", redirectUri)
        .appendQueryParameter("response_type", "code")
        .build().toString()

    override suspend fun login(code: String) {
        // Unlike the URL fields, login requires both oAuth2 and oAuth2Token to be present, because
        // the !! operators throw otherwise, and grantTypes.first() throws on an empty list.
        val token = partnerLogin.oAuth2!!.oAuth2Token!!
        authRepository.connectPartner(
            partnerLogin.id,
            token.endpoint,
            PartnerTokenAuthRequest(code, token.clientID, clientSecret = "", redirectUri, token.grantTypes.first()),
        )
    }
}
