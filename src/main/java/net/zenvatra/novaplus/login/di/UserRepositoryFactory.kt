package net.zenvatra.novaplus.login.di

import net.zenvatra.novaplus.user.model.repository.DeeplinksDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds DeeplinksDataSource from whatever scope.androidContext() returns; call parameters are ignored.
 */
val UserRepositoryFactory = { scope: Scope, _: ParametersHolder ->
    DeeplinksDataSource(scope.androidContext())
}
