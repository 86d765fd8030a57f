/*
 * Implements LoginScreenEvents with empty bodies, so MainLoginSheetContentLambda can give the
 * sheet an actions object that ignores every typed value and click.
 */
package net.zenvatra.novaplus.login.screens.onboarding.login.main

// Login events that do nothing.
internal class EmptyLoginActions : LoginScreenEvents {
    override fun onEmailChanged(email: String) {
    }

    override fun onPasswordChanged(password: String) {
    }

    override fun onContinueClicked() {
    }

    override fun onCreateAccountClicked() {
    }

    override fun onRegisterClicked() {
    }

    override fun onForgotPasswordClicked() {
    }

    override fun onBackClicked() {
    }
}
