/*
 * Drives the onboarding screen and its login modal as one ScreenState in a StateFlow; the host
 * renders it and feeds user actions back through OnboardingActions. The modal moves from MainLogin
 * to RecoverPass and ConfirmRecoverPass and back, or to OperatorState and then to a partner's web
 * login or a partner MainLogin. Anything that leaves the screen goes out as a LoginRoute through
 * loginContainerNavigator. Benefits and partner logins are fetched once, at creation.
 */
package net.zenvatra.novaplus.login.screens.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.zenvatra.novaplus.auth.model.repository.AuthRepository
import net.zenvatra.novaplus.domain.Benefit
import net.zenvatra.novaplus.domain.PartnerLogin
import net.zenvatra.novaplus.domain.deeplink.DeepLink
import net.zenvatra.novaplus.domain.exception.ApiException
import net.zenvatra.novaplus.domain.exception.BadRequestException
import net.zenvatra.novaplus.domain.repository.apienvironment.ApiEnvironmentRepository
import net.zenvatra.novaplus.domain.state.ResourceState
import net.zenvatra.novaplus.login.domain.AllowedCarriers
import net.zenvatra.novaplus.login.domain.Carrier
import net.zenvatra.novaplus.login.domain.LoginUseCase
import net.zenvatra.novaplus.login.domain.RegistrationState
import net.zenvatra.novaplus.login.model.repository.LoginRepository
import net.zenvatra.novaplus.login.model.repository.partnerlogin.PartnerLoginRepository
import net.zenvatra.novaplus.login.screens.LoginErrorHandler
import net.zenvatra.novaplus.login.screens.onboarding.login.LoginRoute
import net.zenvatra.novaplus.login.screens.onboarding.login.container.LoginContainerNavigator
import net.zenvatra.novaplus.login.screens.onboarding.login.container.LoginModalState
import net.zenvatra.novaplus.login.screens.onboarding.login.container.OperatorSelection
import net.zenvatra.novaplus.login.screens.onboarding.login.container.PartnerLoginMapper
import net.zenvatra.novaplus.login.screens.onboarding.login.deeplink.DeeplinkHandler
import net.zenvatra.novaplus.login.screens.onboarding.login.shared.SharedLoginState
import net.zenvatra.novaplus.networking.environment.ApiEnvironment
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * The onboarding screen's state: the benefits from app init, and the login modal with the e-mail
 * and password login, the operators' and partners' logins and the password recovery.
 */
class OnboardingState(
    private val loginRepository: LoginRepository,
    private val onboardingNavigator: OnboardingNavigator,
    private val loginContainerNavigator: LoginContainerNavigator,
    private val deeplinkHandler: DeeplinkHandler,
    val loginErrorHandler: LoginErrorHandler,
    apiEnvironmentRepository: ApiEnvironmentRepository,
    loginUseCase: LoginUseCase,
) : ViewModel(), OnboardingActions, KoinComponent {

    /**
     * Resolved lazily from Koin on first use rather than passed in the constructor.
     */
    private val authRepository: AuthRepository by inject()
    private val partnerLoginRepository: PartnerLoginRepository by inject()
    private val partnerLoginMapper: PartnerLoginMapper by inject()
    private val allowedCarriers: AllowedCarriers by inject()
    /**
     * Holds the partner chosen in onSelectOperator for onOperatorLoginClick to read.
     */
    private val sharedLoginState: SharedLoginState by inject()

    /**
     * resourceState tracks the e-mail and password login request; the recovery request lives in
     * the modal's own state.
     */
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

    /**
     * Starts with the current backend, loading content, a hidden modal and the build's
     * registration setting.
     */
    private val state = MutableStateFlow(ScreenState(apiEnvironmentRepository.currentEnvironment(), registrationState = loginUseCase))
    val screenState: StateFlow<ScreenState> = state

    /**
     * Where the login goes next; the screen that hosts the onboarding opens it.
     */
    val routes: Flow<LoginRoute> = loginContainerNavigator.routes

    /**
     * Empty until the fetch in init completes, and after a failed fetch. A modal opened before
     * then offers no partner option.
     */
    private var partnerLogins: List<PartnerLogin> = emptyList()

    init {
        viewModelScope.launch {
            // Without the benefits the screen still offers the login.
            val benefits = runCatching { loginRepository.fetchOnboardingBenefits() }
                .onFailure { Timber.w(it, "Onboarding benefits failed") }
                .getOrDefault(emptyList())
            // Moves to Loaded after a failure too, with an empty list, so the screen does not stay
            // in Loading.
            state.update { it.copy(content = OnboardingContent.Loaded(benefits)) }
        }
        viewModelScope.launch {
            // Runs alongside the benefits fetch. Each has its own failure handling, so one failing
            // does not affect the other.
            partnerLogins = runCatching { partnerLoginRepository.dataSource.fetchPartnerLogins() }
                .onFailure { Timber.w(it, "Partner logins failed") }
                .getOrDefault(emptyList())
        }
    }

    /**
     * Logs in with the code of the partner's link that opened the login, if it carries one.
     */
    fun onDeepLink(deepLink: DeepLink?) {
        viewModelScope.launch {
            // Errors go to the error handler, where a BadRequestException becomes the
            // invalid-credentials event; the host shows it as a snackbar while the modal is
            // hidden. A null route navigates nowhere.
            runCatching { deeplinkHandler.handle(deepLink) }
                .onSuccess { route -> route?.let(loginContainerNavigator::navigate) }
                .onFailure(loginErrorHandler::handleError)
        }
    }

    /**
     * Replaces only the modal's inner state and keeps its visibility.
     */
    private fun updateModal(block: (LoginModalState) -> LoginModalState) =
        state.update { it.copy(loginModal = it.loginModal.copy(state = block(it.loginModal.state))) }

    /**
     * Leaves the state untouched when the modal shows anything other than MainLogin; the two
     * helpers below work the same way for their own states.
     */
    private fun updateMainLogin(block: LoginModalState.MainLogin.() -> LoginModalState.MainLogin) =
        updateModal { (it as? LoginModalState.MainLogin)?.block() ?: it }

    private fun updateRecoverPass(block: LoginModalState.RecoverPass.() -> LoginModalState.RecoverPass) =
        updateModal { (it as? LoginModalState.RecoverPass)?.block() ?: it }

    private fun updateOperator(block: LoginModalState.OperatorState.() -> LoginModalState.OperatorState) =
        updateModal { (it as? LoginModalState.OperatorState)?.block() ?: it }

    /**
     * The e-mail and password login, with the other ways to log in that this build allows.
     */
    private fun mainLogin() = LoginModalState.MainLogin(
        socialLogin = listOfNotNull(
            OperatorSelection.Partners(partnerLogins.mapNotNull(partnerLoginMapper::toOperator))
                .takeIf { Carrier.PARTNER in allowedCarriers && partnerLogins.isNotEmpty() },
            OperatorSelection.Orange.takeIf { Carrier.ORANGE in allowedCarriers },
            OperatorSelection.Telekom.takeIf { Carrier.TELEKOM in allowedCarriers },
        )
    )

    /**
     * Each opening builds a fresh MainLogin, dropping earlier input and errors, and resets the
     * request state. The partner option reflects partnerLogins at this moment.
     */
    override fun onLoginClick() =
        state.update { it.copy(loginModal = LoginModal(isVisible = true, state = mainLogin()), resourceState = ResourceState.Idle) }

    /**
     * Hides the modal but keeps its state until the next onLoginClick replaces it.
     */
    override fun onCloseLoginModal() = state.update { it.copy(loginModal = it.loginModal.copy(isVisible = false)) }

    override fun onCloseSheetClick() = onCloseLoginModal()

    override fun onBackClicked() = onCloseLoginModal()

    /**
     * Typing clears the credentials error and the backend message shown after a failed attempt.
     */
    override fun onEmailChanged(email: String) =
        updateMainLogin { copy(email = email, shouldShowCredentialsError = false, errorMessage = null) }

    override fun onPasswordChanged(password: String) =
        updateMainLogin { copy(password = password, shouldShowCredentialsError = false, errorMessage = null) }

    override fun onContinueClicked() {
        // Only the MainLogin form can be submitted, and a request that is already loading is
        // ignored.
        val login = state.value.loginModal.state as? LoginModalState.MainLogin ?: return
        if (!login.isLoginEnabled || state.value.resourceState == ResourceState.Loading) return
        // Set before launching, so a second tap in the meantime hits the Loading guard above.
        state.update { it.copy(resourceState = ResourceState.Loading) }
        viewModelScope.launch {
            // The e-mail is trimmed, but the password is sent as typed, spaces included.
            runCatching { authRepository.login(login.email.trim(), login.password) }
                .onSuccess {
                    state.update { it.copy(resourceState = ResourceState.Success(Unit)) }
                    // The host collects routes and calls LoginActivity.onLoginSuccess for
                    // LoggedIn.
                    loginContainerNavigator.navigate(LoginRoute.LoggedIn)
                }
                .onFailure { error ->
                    loginErrorHandler.handleError(error)
                    state.update { it.copy(resourceState = ResourceState.Error(error)) }
                    updateMainLogin {
                        // For example, a BadRequestException turns on the credentials error. Any
                        // error that is not an ApiException leaves errorMessage null.
                        copy(shouldShowCredentialsError = error is BadRequestException, errorMessage = (error as? ApiException)?.errorMessage)
                    }
                }
        }
    }

    override fun onForgotPasswordClicked() = updateModal {
        // Carries over the e-mail typed in MainLogin, or an empty one from any other state.
        // Sending is enabled only when the e-mail is not blank.
        val email = (it as? LoginModalState.MainLogin)?.email.orEmpty()
        LoginModalState.RecoverPass(email, isEnabled = email.isNotBlank())
    }

    /**
     * Editing resets the request to Idle, which clears an earlier error.
     */
    override fun onRecoverPassEmailChange(email: String) =
        updateRecoverPass { copy(email = email, isEnabled = email.isNotBlank(), request = ResourceState.Idle) }

    override fun onKeyboardDone() {
        val recover = state.value.loginModal.state as? LoginModalState.RecoverPass ?: return
        // ResourceState.Empty marks a request in flight, so repeated Done presses send only one.
        if (!recover.isEnabled || recover.request == ResourceState.Empty) return
        updateRecoverPass { copy(request = ResourceState.Empty) }
        viewModelScope.launch {
            // Uses the e-mail captured when Done was pressed. Success shows ConfirmRecoverPass;
            // failure keeps RecoverPass with the error for another try.
            runCatching { authRepository.resetPassword(recover.email.trim()) }
                .onSuccess { updateModal { LoginModalState.ConfirmRecoverPass } }
                .onFailure { error -> updateRecoverPass { copy(request = ResourceState.Error(error)) } }
        }
    }

    /**
     * Returns to a fresh, empty MainLogin rather than the earlier form.
     */
    override fun onConfirmRecoverClick() = updateModal { mainLogin() }

    /**
     * This action and the next two all open the same registration web page.
     */
    override fun onRegisterClick() = onboardingNavigator.openRegistration()

    override fun onRegisterClicked() = onboardingNavigator.openRegistration()

    override fun onCreateAccountClicked() = onboardingNavigator.openRegistration()

    override fun onApiEnvironmentClick() = onboardingNavigator.openApiPicker()

    /**
     * Lists every fetched partner with none selected, and keeps the login button disabled until
     * onSelectOperator.
     */
    override fun onPartnerClick() = updateModal { LoginModalState.OperatorState(partnerLogins, null, isLoginEnabled = false) }

    override fun onOrangeClick() = loginContainerNavigator.navigate(LoginRoute.OrangeLogin)

    override fun onTelekomClick() = loginContainerNavigator.navigate(LoginRoute.TelekomLogin)

    override fun onSelectOperator(partnerLogin: PartnerLogin) {
        // Stored first, because onOperatorLoginClick reads the choice from this shared state, not
        // from the modal.
        sharedLoginState.setPartnerLogin(partnerLogin)
        updateOperator { copy(selectedPartnerLogin = partnerLogin, isLoginEnabled = true) }
    }

    /**
     * A partner with its own sign-in opens its page; the others' users log in with the e-mail
     * and password of their account here.
     */
    override fun onOperatorLoginClick() {
        // Nothing happens while no partner has been chosen.
        val partnerLogin = sharedLoginState.getPartnerLogin() ?: return
        when (partnerLogin.authMethod) {
            // The host shows PartnerLoginFragment for this route.
            PartnerLogin.AuthMethod.OAUTH2 -> loginContainerNavigator.navigate(LoginRoute.PartnerWebLogin(partnerLogin))
            // A fresh MainLogin flagged as a partner login, so the user signs in with that
            // account's e-mail and password.
            PartnerLogin.AuthMethod.VOYO_LOGIN -> updateModal { LoginModalState.MainLogin(isPartnerLogin = true) }
        }
    }
}
