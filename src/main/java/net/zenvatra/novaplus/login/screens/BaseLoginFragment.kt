/*
 * Provides the shared login form logic for fragments whose layout is both a c and a LoginFormView,
 * which supplies the email and password fields, the login button and the loading indicator. When
 * the view is created, setupView connects the login button and the password field's keyboard
 * action to submitCredentials, which passes the typed values to viewModel.login. It also maps the
 * view model's login state onto the loading indicator and shows an error message when the
 * credentials are rejected. Subclasses provide viewModel and may override setupView, but they must
 * call super to keep this wiring. onCreate reads viewModel, so it must be ready before the view
 * exists.
 */
package net.zenvatra.novaplus.login.screens

import android.os.Bundle
import io.github.ackeecz.extensions.android.t
import io.github.ackeecz.extensions.anko.layout.c
import net.zenvatra.novaplus.base.screens.fragment.BaseFragment
import net.zenvatra.novaplus.base.screens.fragment.observer.ErrorAndLogoutObserver
import net.zenvatra.novaplus.domain.state.ResourceState
import net.zenvatra.novaplus.login.R
import net.zenvatra.novaplus.login.screens.auth.login.LoginInputValidator
import org.jetbrains.anko.sdk21.coroutines.onEditorAction
import org.koin.android.ext.android.inject

/**
 * Třída [BaseLoginFragment] je základní komponenta zajišťující přihlašovací oprvávnění v rámci
 * uživatele a aplikace.
 */
abstract class BaseLoginFragment<L> : BaseFragment<L>() where L : c, L : LoginFormView {

    private val errorAndLogoutEventObserver: ErrorAndLogoutObserver by inject()
    abstract val viewModel: BaseLoginViewModel

    /**
     * No toolbar is provided for login screens.
     */
    override var provideToolbar = false

    /**
     * One validator per fragment, bound to the layout at the end of setupView.
     */
    val inputValidator = LoginInputValidator()

    override fun L.viewCreated(savedState: Bundle?) {
        setupView(this, savedState)
    }

    /**
     * [observeErrors] - Reaguje na chybovost při vyplňování přihlašovacích údajů.
     */
    fun observeErrors(layout: L) {
        // A credentials rejection puts the same message on both fields, so neither field is picked
        // out as the wrong one.
        viewModel.invalidCredentialsLiveEvent.observe(this) {
            layout.inputLayoutEmail.error = getString(R.string.login_wrong_credentials)
            layout.inputLayoutPassword.error = getString(R.string.login_wrong_credentials)
        }
    }

    /**
     * [submitCredentials] - Odešle vyplnění přihlašovací údaje na příslušnou strukturu přihlášení.
     */
    private fun submitCredentials(layout: L) {
        // Hides the keyboard, then sends the raw field text with no trimming; validation happens
        // only through inputValidator.
        hideKeyboard()
        viewModel.login(
            layout.editTextEmail.text.toString(), layout.editTextPassword.text.toString()
        )
    }

    /**
     * [setupView]- Přichází s nastavením view pro uživatelské přihlášení.
     */
    protected open fun setupView(layout: L, savedState: Bundle?) {
        observeErrors(layout)

        layout.btnLogin.t {
            submitCredentials(layout)
        }
        // The action ID and event are ignored, so any editor action from the password field
        // submits the form, just like tapping the button.
        layout.editTextPassword.onEditorAction { _, _, _ ->
            submitCredentials(layout)
        }
        // The host activity must be a LoginActivity, because a successful login casts it. On
        // success, loading is left visible while the activity takes over.
        viewModel.loginStateLiveData.observeState { result ->
            when (result) {
                is ResourceState.Success<*> -> {
                    (activity as LoginActivity).onLoginSuccess()
                }

                // Empty is treated as a request in progress and turns the loading indicator on;
                // Error turns it off again.
                ResourceState.Empty -> {
                    layout.showLoading(true)
                }

                is ResourceState.Error -> {
                    layout.showLoading(false)
                }

                else -> {
                    // do nothing
                }
            }
        }
        with (layout) {
            inputValidator.bindTo(this)
        }

    }

    /**
     * Registering in onCreate reads viewModel before the view exists, so subclasses must be able
     * to supply it at this point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // observe global error or logout events
        errorAndLogoutEventObserver.observe(this, viewModel)
    }
}
