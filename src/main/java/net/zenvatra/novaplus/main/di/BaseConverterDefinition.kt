/*
 * Supplies a DeviceActivationConverter to Koin as a new DeviceActivationConverter2, which takes
 * nothing from the scope.
 */
package net.zenvatra.novaplus.main.di

import net.zenvatra.novaplus.main.model.converter.DeviceActivationConverter
import net.zenvatra.novaplus.main.model.converter.DeviceActivationConverter2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BaseConverterDefinition : Function2<Scope, ParametersHolder, DeviceActivationConverter> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): DeviceActivationConverter {
        return DeviceActivationConverter2()
    }

    companion object {
        /**
         * Stateless, so this single instance can be reused for every resolution.
         */
        val instance = BaseConverterDefinition()
    }


}
