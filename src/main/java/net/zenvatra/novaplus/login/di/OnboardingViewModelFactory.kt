/*
 * Builds an OnboardingState for Koin from seven collaborators resolved out of the calling scope,
 * among them the DeeplinkHandler and LoginErrorHandler types that other factories here construct;
 * call parameters are ignored.
 */
package net.zenvatra.novaplus.login.di

import net.zenvatra.novaplus.domain.repository.apienvironment.ApiEnvironmentRepository
import net.zenvatra.novaplus.login.domain.LoginUseCase
import net.zenvatra.novaplus.login.model.repository.LoginRepository
import net.zenvatra.novaplus.login.screens.LoginErrorHandler
import net.zenvatra.novaplus.login.screens.onboarding.OnboardingNavigator
import net.zenvatra.novaplus.login.screens.onboarding.OnboardingState
import net.zenvatra.novaplus.login.screens.onboarding.login.container.LoginContainerNavigator
import net.zenvatra.novaplus.login.screens.onboarding.login.deeplink.DeeplinkHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * If DeeplinkHandler is resolved through DeeplinkHandlerFactory, its six dependencies must also
 * resolve, or Koin throws here.
 */
val OnboardingViewModelFactory = { scope: Scope, _: ParametersHolder ->
    OnboardingState(
        scope.get(LoginRepository::class),
        scope.get<OnboardingNavigator>(),
        scope.get<LoginContainerNavigator>(),
        scope.get<DeeplinkHandler>(),
        scope.get<LoginErrorHandler>(),
        scope.get<ApiEnvironmentRepository>(),
        scope.get<LoginUseCase>()
    )
}
