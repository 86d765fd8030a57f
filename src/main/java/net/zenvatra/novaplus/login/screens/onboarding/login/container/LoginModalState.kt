package net.zenvatra.novaplus.login.screens.onboarding.login.container

import net.zenvatra.novaplus.domain.PartnerLogin
import net.zenvatra.novaplus.domain.state.ResourceState

/**
 * Which sheet the login modal shows, with what the sheet holds.
 */
sealed class LoginModalState {
    /**
     * The e-mail and password login; errorMessage is the backend's word on a failed login.
     */
    data class MainLogin(
        val socialLogin: List<OperatorSelection> = emptyList(),
        val email: String = "",
        val password: String = "",
        val shouldShowCredentialsError: Boolean = false,
        val isPartnerLogin: Boolean = false,
        val errorMessage: String? = null,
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
        val request: ResourceState<Unit> = ResourceState.Idle,
        val isEnabled: Boolean,
    ) : LoginModalState()

    object ConfirmRecoverPass : LoginModalState()

    object Loading : LoginModalState()
}
