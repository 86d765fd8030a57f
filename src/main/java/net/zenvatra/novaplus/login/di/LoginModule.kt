/*
 * Registers the login feature's Koin bindings in one module. Singletons are created once per Koin
 * container, factories are created on every lookup, and view models come from Koin's view-model
 * scope tied to their owner. Several definitions hand construction to helper functions, which
 * receive the current Scope and the ParametersHolder, so a caller's injection parameters pass
 * through to them. Dependencies are resolved lazily at lookup, so the order of registration inside
 * the block does not decide the order of construction.
 */
package net.zenvatra.novaplus.login.di

import net.zenvatra.novaplus.login.domain.LoginUseCase
import net.zenvatra.novaplus.login.model.converter.BenefitConverter
import net.zenvatra.novaplus.login.model.converter.PartnerLoginConverter
import net.zenvatra.novaplus.login.model.repository.LoginRepository
import net.zenvatra.novaplus.login.model.repository.partnerlogin.PartnerLoginRepository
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
import net.zenvatra.novaplus.login.screens.onboarding.login.navigation.LoginNavigationDestination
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
    declareLoginDependencies()

    // As a singleton, it receives the parameters of the first lookup only, and every later lookup
    // reuses that instance.
    single { LoginStatusDefinition(this, it) }

    viewModelOf(::OnboardingState)

    viewModelOf(::ApiPickerStateHolder)

    // The binding is typed as LoginErrorHandler, so it is found only by lookups for that type and
    // not for the helper's own return type.
    factory<LoginErrorHandler> { LoginScreenFactory(this, it) }

    factory { DeeplinkScreen() }

    // As a factory, every lookup builds a fresh DeeplinksDataSource.
    factory<DeeplinksDataSource> { UserRepositoryFactory(this, it) }

    // Each get() resolves one constructor argument by its parameter type when the factory runs, so
    // a missing binding fails at that lookup and not when the module loads.
    factory{ LoginPartnerCodeUseCase(get(),get(),get()) }

    factory { DeeplinkHandlerFactory(this, it) }

    factory { SharedLoginState() }

    factory { LoginNavigationDestination() }

    // Binding the interface lets consumers depend on LoginContainerNavigator alone.
    factory<LoginContainerNavigator> { LoginContainerNavigatorImpl() }

    viewModelOf(::OrangeViewModel)

    viewModel { TelekomViewModel(get()) }

    viewModelOf(::PartnerLoginViewModel)

    singleOf(::PartnerLoginRepository)
    single<LoginRepository> { LoginRepositoryDefinition(this, it) }
    single { PartnerLoginRepositoryDefinition(this, it) }

    factory { LoginConverterDefinition(this, it) }

    factory { ConverterDefinition(this, it) }

    factory { LoginContainerDefinition(this, it) }

    factoryOf(::OnboardingNavigator)
}
