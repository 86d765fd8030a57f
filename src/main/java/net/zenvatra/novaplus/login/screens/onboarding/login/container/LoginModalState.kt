package net.zenvatra.novaplus.login.screens.onboarding.login.container

import net.zenvatra.novaplus.domain.PartnerLogin
import net.zenvatra.novaplus.domain.state.ResourceState

/**
 * Which sheet the login modal shows, with what the sheet holds.
 */
sealed class LoginModalState {
    data class MainLogin(
        val email: String = "",
        val password: String = "",
        val shouldShowCredentialsError: Boolean = false,
        val isPartnerLogin: Boolean = false,
        val socialLogin: List<OperatorSelection> = emptyList(),
    ) : LoginModalState() {
        val isLoginEnabled: Boolean get() = email.isNotBlank() && password.isNotBlank()
    }

    data class OperatorState(
        val partnerLogins: List<PartnerLogin>,
        val selectedPartnerLogin: PartnerLogin?,
        val isLoginEnabled: Boolean,
    ) : LoginModalState()

    /**
     * While the request runs it is [ResourceState.Empty].
     */
    data class RecoverPass(
        val email: String,
        val isEnabled: Boolean,
        val request: ResourceState<Unit> = ResourceState.Idle,
    ) : LoginModalState()

    object ConfirmRecoverPass : LoginModalState()

    object Loading : LoginModalState()
}
