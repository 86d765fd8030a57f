/*
 * Supplies a ContentRepository to Koin by building a DeviceActivationRepositoryImpl whose two
 * constructor arguments are resolved from the requesting scope by their declared types.
 */
package net.zenvatra.novaplus.main.di

import net.zenvatra.novaplus.main.model.repository.ContentRepository
import net.zenvatra.novaplus.main.model.repository.DeviceActivationRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ApiRepositoryDefinition : Function2<Scope, ParametersHolder, ContentRepository> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): ContentRepository {
            return DeviceActivationRepositoryImpl(scope.get(), scope.get())
    }

    companion object {
        /**
         * Holds no state, so one shared instance serves every resolution.
         */
        val instance = ApiRepositoryDefinition()
    }


}
