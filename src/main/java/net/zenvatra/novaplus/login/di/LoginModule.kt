package net.zenvatra.novaplus.login.di

import net.zenvatra.novaplus.login.domain.LoginUseCase
import net.zenvatra.novaplus.login.model.converter.BenefitConverter
import net.zenvatra.novaplus.login.model.converter.PartnerLoginConverter
import net.zenvatra.novaplus.login.model.repository.LoginRepository
import net.zenvatra.novaplus.login.model.repository.partnerlogin.PartnerLoginRepository
import net.zenvatra.novaplus.login.model.repository.partnerlogin.PartnerLoginRepositoryImpl
import net.zenvatra.novaplus.login.screens.LoginErrorHandler
import net.zenvatra.novaplus.login.screens.apipicker.ApiPickerStateHolder
import net.zenvatra.novaplus.login.screens.onboarding.OnboardingNavigator
import net.zenvatra.novaplus.login.screens.onboarding.OnboardingState
import net.zenvatra.novaplus.login.screens.onboarding.login.container.LoginContainerNavigator
import net.zenvatra.novaplus.login.screens.onboarding.login.container.LoginContainerNavigatorImpl
import net.zenvatra.novaplus.login.screens.onboarding.login.container.PartnerLoginMapper
import net.zenvatra.novaplus.login.screens.onboarding.login.deeplink.DeeplinkHandler
import net.zenvatra.novaplus.login.screens.onboarding.login.deeplink.DeeplinkScreen
import net.zenvatra.novaplus.login.screens.onboarding.login.deeplink.LoginPartnerCodeUseCase
import net.zenvatra.novaplus.login.screens.onboarding.login.shared.SharedLoginState
import net.zenvatra.novaplus.login.screens.onboarding.login.main.MainScreen
import net.zenvatra.novaplus.login.screens.onboarding.login.inappoperator.InAppOperator
import net.zenvatra.novaplus.login.screens.onboarding.login.operator.Operator
import net.zenvatra.novaplus.login.screens.onboarding.login.recoverpass.RecoverPass
import net.zenvatra.novaplus.login.screens.onboarding.login.confirmrecover.ConfirmRecover
import net.zenvatra.novaplus.login.screens.onboarding.login.navigation.LoginNavigationDestination
import net.zenvatra.novaplus.login.screens.onboarding.login.navigation.LoginNavigationDestinationImpl
import net.zenvatra.novaplus.login.screens.orange.OrangeViewModel
import net.zenvatra.novaplus.login.screens.telekom.TelekomViewModel
import net.zenvatra.novaplus.login.screens.partner.login.PartnerLoginViewModel
import net.zenvatra.novaplus.user.model.repository.DeeplinksDataSource
import net.zenvatra.novaplus.user.model.repository.UserRepositoryImpl

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val loginModule = module {
    loginDefinitions()

    // A single is created once per Koin container and shared by every consumer.
    singleOf(::LoginUseCase)

    // View-model definitions are retained by the owning ViewModelStoreOwner, so they outlive
    // configuration changes but not the owner.
    viewModelOf(::OnboardingState)

    viewModelOf(::ApiPickerStateHolder)

    // Each argument is resolved by type when the handler is requested; a missing binding fails at
    // that moment, not at startup.
    factory<LoginErrorHandler> {
        LoginErrorHandler(
            applicationInstance = get(),
            partnerInfoManager = get(),
            sessionManager = get(),
            gaSessionManager = get(),
            tokenRepository = get(),
            navigator = get(),
            errorMessageMapper = get(),
            loginProgressState = get(),
            apiPickerStateHolder = get(),
            dataDispatchers = get()
        )
    }

    factory { DeeplinkScreen() }

    // Bound to the DeeplinksDataSource interface; as a factory, every lookup builds a fresh
    // UserRepositoryImpl.
    factory<DeeplinksDataSource> { UserRepositoryImpl(get(),get(),get(),get()) }

    factory{ LoginPartnerCodeUseCase(get(),get(),get()) }

    factory { DeeplinkHandler(get(),get(),get(),applicationInstance = get()) }

    // A factory yields a new SharedLoginState on every get(), so screens share one only when the
    // same instance is passed between them.
    factory { SharedLoginState() }

    factory { MainScreen() }

    factory { InAppOperator() }

    factory { Operator(get(), get(), get(), get()) }

    factory { RecoverPass(get(), get()) }

    factory { ConfirmRecover(get(), get()) }

    factory<LoginNavigationDestination> { LoginNavigationDestinationImpl() }

    factory<LoginContainerNavigator> { LoginContainerNavigatorImpl() }

    viewModelOf(::OrangeViewModel)

    viewModel { TelekomViewModel(get()) }

    viewModelOf(::PartnerLoginViewModel)

    // singleOf without bind registers each class under its own type only.
    singleOf(::PartnerLoginRepository)
    singleOf(::LoginRepository)
    singleOf(::PartnerLoginRepositoryImpl)

    factoryOf(::BenefitConverter)

    factoryOf(::PartnerLoginConverter)

    // All eight arguments are resolved by type alone, with no qualifiers.
    factory {
        PartnerLoginMapper(
            partnerId = get(),
            partnerDescription = get(),
            partnerLogoUrl = get(),
            partnerRegistrationUrl = get(),
            partnerRequiresRegistration = get(),
            pinMaxLength = get(),
            orderNumberMaxLength = get(),
            orderNumberMinLength = get()
        )
    }

    factoryOf(::OnboardingNavigator)
}
