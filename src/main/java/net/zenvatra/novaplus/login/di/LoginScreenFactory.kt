/*
 * Supplies a new LoginScreenImpl on each call, typed as returning LoginErrorHandler, so callers of
 * this function see only that type.
 */
package net.zenvatra.novaplus.login.di

import net.zenvatra.novaplus.login.screens.LoginErrorHandler
import net.zenvatra.novaplus.login.screens.LoginScreenImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val LoginScreenFactory: (Scope, ParametersHolder) -> LoginErrorHandler = { scope: Scope, _: ParametersHolder ->
    LoginScreenImpl()
}
