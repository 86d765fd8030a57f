/*
 * Supplies a SubscriptionRepository to Koin as a SearchRepositoryImpl, filling its two constructor
 * arguments from the requesting scope by type.
 */
package net.zenvatra.novaplus.main.di

import net.zenvatra.novaplus.main.model.repository.SearchRepositoryImpl
import net.zenvatra.novaplus.main.model.repository.SubscriptionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NetworkRepositoryDefinition : Function2<Scope, ParametersHolder, SubscriptionRepository> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): SubscriptionRepository {
            return SearchRepositoryImpl(scope.get(), scope.get())
    }

    companion object {
        /**
         * Holds no state, so one shared instance serves every resolution.
         */
        val instance = NetworkRepositoryDefinition()
    }


}
