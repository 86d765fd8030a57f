/*
 * Supplies a DevicesConverter to Koin as a new DevicesResponseConverterImpl, which takes no
 * dependencies from the scope.
 */
package net.zenvatra.novaplus.main.di

import net.zenvatra.novaplus.main.model.converter.DevicesConverter
import net.zenvatra.novaplus.main.model.converter.DevicesResponseConverterImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultConverterDefinition : Function2<Scope, ParametersHolder, DevicesConverter> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): DevicesConverter {
            return DevicesResponseConverterImpl()
    }

    companion object {
        /**
         * Stateless, so this one instance can back every resolution.
         */
        val instance = DefaultConverterDefinition()
    }


}
