package net.zenvatra.novaplus.main.di

import net.zenvatra.novaplus.main.model.converter.OverviewConverter
import net.zenvatra.novaplus.main.model.converter.OverviewConverterImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FactoryConverterDefinition : Function2<Scope, ParametersHolder, OverviewConverter> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): OverviewConverter {
            // Builds a fresh OverviewConverterImpl on each invocation, with its
            // collaborators taken from the scope by type.
            return OverviewConverterImpl(scope.get())
    }

    companion object {
        val instance = FactoryConverterDefinition()
    }


}
