/*
 * Creates a new SharedLoginState on each call, using neither the scope nor the parameters.
 */
package net.zenvatra.novaplus.login.di

import net.zenvatra.novaplus.login.screens.onboarding.login.shared.SharedLoginState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SharedLoginStateFactory = { _: Scope, _: ParametersHolder ->
    SharedLoginState()
}
