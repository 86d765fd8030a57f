/*
 * Supplies a new DeeplinkScreen on each invocation as a Koin definition function, needing nothing
 * from the scope or parameters.
 */
package net.zenvatra.novaplus.login.di

import net.zenvatra.novaplus.login.screens.onboarding.login.deeplink.DeeplinkScreen
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeeplinkScreenFactory : (Scope, ParametersHolder) -> DeeplinkScreen {
    override fun invoke(p1: Scope, p2: ParametersHolder): DeeplinkScreen {
        return DeeplinkScreen()
    }
}
