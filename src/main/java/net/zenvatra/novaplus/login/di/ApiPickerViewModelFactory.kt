/*
 * Builds an ApiPickerStateHolder for Koin, resolving its ApiEnvironmentRepository and
 * SessionManager2 from the calling scope and ignoring call parameters.
 */
package net.zenvatra.novaplus.login.di

import net.zenvatra.novaplus.domain.SessionManager2
import net.zenvatra.novaplus.domain.repository.apienvironment.ApiEnvironmentRepository
import net.zenvatra.novaplus.login.screens.apipicker.ApiPickerStateHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin throws if either type has no definition reachable from this scope.
 */
val ApiPickerViewModelFactory = { scope: Scope, _: ParametersHolder ->
    ApiPickerStateHolder(
        scope.get(ApiEnvironmentRepository::class),
        scope.get(SessionManager2::class)
    )
}
