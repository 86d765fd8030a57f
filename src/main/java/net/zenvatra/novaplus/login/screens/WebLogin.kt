package net.zenvatra.novaplus.login.screens

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import net.zenvatra.novaplus.base.screens.viewmodel.BaseViewModel2
import net.zenvatra.novaplus.domain.state.ResourceState
import net.zenvatra.novaplus.domain.state.UnitStateLiveData

/**
 * The sign-in page of an operator or a partner: the page sends the user back to [redirectUri]
 * with a code, and the code logs the user in.
 */
abstract class WebLoginViewModel : BaseViewModel2() {
    abstract val signInUrl: String
    protected abstract val redirectUri: String

    val loginState = UnitStateLiveData()

    protected abstract suspend fun login(code: String)

    /**
     * Whether the address is the way back from the sign-in page; its code then logs the user in.
     */
    fun onRedirect(url: Uri): Boolean {
        if (!url.toString().startsWith(redirectUri)) return false
        launch {
            loginState.setEmpty()
            runCatching { login(url.getQueryParameter("code").orEmpty()) }.onFailure(loginState::setError).getOrThrow()
            loginState.emitSuccess()
        }
        return true
    }
}

/**
 * Shows the view model's sign-in page in the web view; once the user is logged in, the login goes
 * on from the login screen.
 */
internal fun Fragment.showSignInPage(webView: WebView, viewModel: WebLoginViewModel) {
    webView.settings.javaScriptEnabled = true
    webView.webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) = viewModel.onRedirect(request.url)
    }
    webView.loadUrl(viewModel.signInUrl)
    viewModel.loginState.observe(viewLifecycleOwner) {
        if (it is ResourceState.Success<*>) (activity as LoginActivity).onLoginSuccess()
    }
}
