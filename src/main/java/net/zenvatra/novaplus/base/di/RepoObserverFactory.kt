/*
 * Builds a fresh ProfileObserver for its Koin factory binding by resolving NoticeNavigator and
 * UserRepository from the requesting scope; lookup parameters are not used.
 */
package net.zenvatra.novaplus.base.di

import net.zenvatra.novaplus.base.screens.fragment.observer.ProfileObserver
import net.zenvatra.novaplus.navigation.NoticeNavigator
import net.zenvatra.novaplus.user.model.repository.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepoObserverFactory : Function2<Scope, ParametersHolder, ProfileObserver> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileObserver =
        ProfileObserver(scope.get<NoticeNavigator>(), scope.get<UserRepository>())
}
