/*
 * Builds a DeeplinkHandler for Koin from six dependencies resolved out of the calling scope; call
 * parameters are ignored, so each invocation yields a new handler wired to whatever the scope
 * holds.
 */
package net.zenvatra.novaplus.login.di

import net.zenvatra.novaplus.auth.model.CredentialsStore
import net.zenvatra.novaplus.auth.model.repository.AuthRepository
import net.zenvatra.novaplus.domain.SessionManager2
import net.zenvatra.novaplus.login.model.repository.partnerlogin.PartnerLoginRepository
import net.zenvatra.novaplus.login.screens.onboarding.login.deeplink.DeeplinkHandler
import net.zenvatra.novaplus.login.screens.onboarding.login.deeplink.DeeplinkScreen
import net.zenvatra.novaplus.login.screens.onboarding.login.deeplink.LoginPartnerCodeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Arguments go positionally in constructor order; the KClass and reified get forms resolve alike,
 * and any missing definition makes Koin throw before the handler exists.
 */
val DeeplinkHandlerFactory = { scope: Scope, _: ParametersHolder ->
    DeeplinkHandler(
        scope.get(CredentialsStore::class),
        scope.get(SessionManager2::class),
        scope.get(PartnerLoginRepository::class),
        scope.get(LoginPartnerCodeUseCase::class),
        scope.get<AuthRepository>(),
        scope.get<DeeplinkScreen>()
    )
}
