/*
 * Builds a fresh ScreenObserver for its Koin factory binding by resolving LoginNavigator and
 * SessionManager2 from the requesting scope; the supplied ParametersHolder is not read.
 */
package net.zenvatra.novaplus.base.di

import net.zenvatra.novaplus.base.screens.fragment.observer.ScreenObserver
import net.zenvatra.novaplus.domain.SessionManager2
import net.zenvatra.novaplus.navigation.LoginNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavObserverFactory : Function2<Scope, ParametersHolder, ScreenObserver> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScreenObserver =
        ScreenObserver(scope.get<LoginNavigator>(), scope.get<SessionManager2>())
}
