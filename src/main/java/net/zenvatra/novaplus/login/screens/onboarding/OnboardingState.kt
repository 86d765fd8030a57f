package net.zenvatra.novaplus.login.screens.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.zenvatra.novaplus.auth.model.repository.AuthRepository
import net.zenvatra.novaplus.domain.Benefit
import net.zenvatra.novaplus.domain.PartnerLogin
import net.zenvatra.novaplus.domain.state.ResourceState
import net.zenvatra.novaplus.login.domain.RegistrationState
import net.zenvatra.novaplus.login.model.repository.LoginRepository
import net.zenvatra.novaplus.login.screens.onboarding.login.container.LoginModalState
import net.zenvatra.novaplus.networking.environment.ApiEnvironment
import timber.log.Timber

/**
 * The onboarding screen's state: the benefits from app init, and the login modal with the e-mail
 * and password login and the password recovery.
 */
class OnboardingState(
    private val loginRepository: LoginRepository,
    private val authRepository: AuthRepository,
    environment: ApiEnvironment,
) : ViewModel(), OnboardingActions {

    data class ScreenState(
        val environment: ApiEnvironment,
        val content: OnboardingContent = OnboardingContent.Loading,
        val loginModal: LoginModal = LoginModal(),
        val resourceState: ResourceState<Unit> = ResourceState.Idle,
        val registrationState: RegistrationState = RegistrationState.DISABLED,
    )

    data class LoginModal(val isVisible: Boolean = false, val state: LoginModalState = LoginModalState.MainLogin())

    sealed class OnboardingContent {
        object Loading : OnboardingContent()

        data class Loaded(val benefits: List<Benefit>) : OnboardingContent()
    }

    private val state = MutableStateFlow(ScreenState(environment))
    val screenState: StateFlow<ScreenState> = state

    private val loggedIn = Channel<Unit>(Channel.CONFLATED)

    /**
     * Emits once the user has logged in.
     */
    val loginSuccess: Flow<Unit> = loggedIn.receiveAsFlow()

    init {
        viewModelScope.launch {
            // Without the benefits the screen still offers the login.
            val benefits = runCatching { loginRepository.fetchOnboardingBenefits() }
                .onFailure { Timber.w(it, "Onboarding benefits failed") }
                .getOrDefault(emptyList())
            state.update { it.copy(content = OnboardingContent.Loaded(benefits)) }
        }
    }

    private fun updateModal(block: (LoginModalState) -> LoginModalState) =
        state.update { it.copy(loginModal = it.loginModal.copy(state = block(it.loginModal.state))) }

    private fun updateMainLogin(block: LoginModalState.MainLogin.() -> LoginModalState.MainLogin) =
        updateModal { (it as? LoginModalState.MainLogin)?.block() ?: it }

    private fun updateRecoverPass(block: LoginModalState.RecoverPass.() -> LoginModalState.RecoverPass) =
        updateModal { (it as? LoginModalState.RecoverPass)?.block() ?: it }

    override fun onLoginClick() =
        state.update { it.copy(loginModal = LoginModal(isVisible = true), resourceState = ResourceState.Idle) }

    override fun onCloseLoginModal() = state.update { it.copy(loginModal = it.loginModal.copy(isVisible = false)) }

    override fun onCloseSheetClick() = onCloseLoginModal()

    override fun onBackClicked() = onCloseLoginModal()

    override fun onEmailChanged(email: String) = updateMainLogin { copy(email = email, shouldShowCredentialsError = false) }

    override fun onPasswordChanged(password: String) =
        updateMainLogin { copy(password = password, shouldShowCredentialsError = false) }

    override fun onContinueClicked() {
        val login = state.value.loginModal.state as? LoginModalState.MainLogin ?: return
        if (!login.isLoginEnabled || state.value.resourceState == ResourceState.Loading) return
        state.update { it.copy(resourceState = ResourceState.Loading) }
        viewModelScope.launch {
            runCatching { authRepository.login(login.email.trim(), login.password) }
                .onSuccess {
                    state.update { it.copy(resourceState = ResourceState.Success(Unit)) }
                    loggedIn.send(Unit)
                }
                .onFailure { error ->
                    Timber.w(error, "Login failed")
                    state.update { it.copy(resourceState = ResourceState.Error(error)) }
                    updateMainLogin { copy(shouldShowCredentialsError = true) }
                }
        }
    }

    override fun onForgotPasswordClicked() = updateModal {
        val email = (it as? LoginModalState.MainLogin)?.email.orEmpty()
        LoginModalState.RecoverPass(email, isEnabled = email.isNotBlank())
    }

    override fun onRecoverPassEmailChange(email: String) =
        updateRecoverPass { copy(email = email, isEnabled = email.isNotBlank(), request = ResourceState.Idle) }

    override fun onKeyboardDone() {
        val recover = state.value.loginModal.state as? LoginModalState.RecoverPass ?: return
        if (!recover.isEnabled || recover.request == ResourceState.Empty) return
        updateRecoverPass { copy(request = ResourceState.Empty) }
        viewModelScope.launch {
            runCatching { authRepository.resetPassword(recover.email.trim()) }
                .onSuccess { updateModal { LoginModalState.ConfirmRecoverPass } }
                .onFailure { error -> updateRecoverPass { copy(request = ResourceState.Error(error)) } }
        }
    }

    override fun onConfirmRecoverClick() = updateModal { LoginModalState.MainLogin() }

    // The partner, operator and registration ways in are not offered here: the main sheet's
    // social logins stay empty and registration stays disabled.
    override fun onRegisterClick() = Unit

    override fun onRegisterClicked() = Unit

    override fun onCreateAccountClicked() = Unit

    override fun onApiEnvironmentClick() = Unit

    override fun onPartnerClick() = Unit

    override fun onOrangeClick() = Unit

    override fun onTelekomClick() = Unit

    override fun onSelectOperator(partnerLogin: PartnerLogin) = Unit

    override fun onOperatorLoginClick() = Unit
}
