/*
 * Builds a LoginPartnerCodeUseCase, not a view model, from the partner-login, auth and user
 * repositories resolved out of the calling scope; call parameters are ignored.
 */
package net.zenvatra.novaplus.login.di

import net.zenvatra.novaplus.auth.model.repository.AuthRepository
import net.zenvatra.novaplus.login.model.repository.partnerlogin.PartnerLoginRepository
import net.zenvatra.novaplus.login.screens.onboarding.login.deeplink.LoginPartnerCodeUseCase
import net.zenvatra.novaplus.user.model.repository.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DeeplinkHandlerFactory asks the scope for this same use case type.
 */
val PartnerLoginViewModelFactory = { scope: Scope, _: ParametersHolder ->
    LoginPartnerCodeUseCase(
        scope.get(PartnerLoginRepository::class),
        scope.get<AuthRepository>(),
        scope.get<UserRepository>()
    )
}
