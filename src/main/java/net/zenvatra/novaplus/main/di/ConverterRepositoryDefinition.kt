/*
 * Supplies a ChannelRepository to Koin as a DevicesRepositoryImpl, resolving both constructor
 * arguments from the requesting scope by type.
 */
package net.zenvatra.novaplus.main.di

import net.zenvatra.novaplus.main.model.repository.ChannelRepository
import net.zenvatra.novaplus.main.model.repository.DevicesRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ConverterRepositoryDefinition : Function2<Scope, ParametersHolder, ChannelRepository> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): ChannelRepository {
            return DevicesRepositoryImpl(scope.get(), scope.get())
    }

    companion object {
        /**
         * Holds no state, so one shared instance serves every resolution.
         */
        val instance = ConverterRepositoryDefinition()
    }


}
