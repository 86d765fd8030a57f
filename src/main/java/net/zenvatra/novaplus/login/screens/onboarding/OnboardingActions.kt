/*
 * Every user action the onboarding screen forwards: the screen's own buttons plus the login
 * modal's.
 */
package net.zenvatra.novaplus.login.screens.onboarding

import net.zenvatra.novaplus.login.screens.onboarding.login.container.LoginModalActions

interface OnboardingActions : LoginModalActions {
    fun onLoginClick()

    fun onRegisterClick()

    fun onCloseLoginModal()

    fun onApiEnvironmentClick()
}
