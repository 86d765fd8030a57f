/*
 * Shows an operator's single sign-on page in a web view and logs the user in with the code that
 * the page returns. The fragment first attaches the shared error and logout observer to the view
 * model, then hands its layout's authWebView and the view model to showSignInPage. OrangeViewModel
 * builds signInUrl and redirectUri from the SSO base URL of the API environment, and its login
 * passes the received code to AuthRepository.connectOrange.
 */
package net.zenvatra.novaplus.login.screens.orange

import android.content.Context
import android.net.Uri
import android.os.Bundle
import net.zenvatra.novaplus.auth.model.repository.AuthRepository
import net.zenvatra.novaplus.base.screens.fragment.BaseFragment
import net.zenvatra.novaplus.base.screens.fragment.observer.ErrorAndLogoutObserver
import net.zenvatra.novaplus.login.screens.WebLoginViewModel
import net.zenvatra.novaplus.login.screens.showSignInPage
import net.zenvatra.novaplus.networking.environment.ApiEnvironment
import net.zenvatra.novaplus.networking.environment.SsoConfigParams
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The operator's single sign-on page.
 */
internal class OrangeLoginFragment : BaseFragment<OrangeLoginLayout>() {
    private val viewModel: OrangeViewModel by viewModel()
    private val errorAndLogoutObserver: ErrorAndLogoutObserver by inject()

    override fun createContentView(parent: Context) = OrangeLoginLayout(parent)

    override fun OrangeLoginLayout.viewCreated(savedState: Bundle?) {
        errorAndLogoutObserver.observe(this@OrangeLoginFragment, viewModel)
        showSignInPage(authWebView, viewModel)
    }
}

class OrangeViewModel(private val authRepository: AuthRepository, apiEnvironment: ApiEnvironment) : WebLoginViewModel() {
    /**
     * Null when the environment's ssoConfig is not an SsoConfigParams.
     */
    private val ssoUrl = (apiEnvironment.ssoConfig as? SsoConfigParams)?.baseUrl

    override val redirectUri = "${ssoUrl}callback"

    /**
     * The base URL is joined to the path with no separator, so it needs its own trailing slash: a
     * base B gives B + "authorize" with response_type=code and redirect_uri set to B + "callback",
     * encoded by Uri.Builder.
     */
    override val signInUrl: String = Uri.parse("${ssoUrl}authorize").buildUpon()
        .appendQueryParameter("response_type", "code")
        .appendQueryParameter("redirect_uri", redirectUri)
        .build().toString()

    override suspend fun login(code: String) = authRepository.connectOrange(code)
}
