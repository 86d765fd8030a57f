/*
 * Supplies a SearchConverter to Koin as a SearchResponseConverterImpl whose single constructor
 * argument is resolved from the requesting scope.
 */
package net.zenvatra.novaplus.main.di

import net.zenvatra.novaplus.main.model.converter.SearchConverter
import net.zenvatra.novaplus.main.model.converter.SearchResponseConverterImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SingleConverterDefinition : Function2<Scope, ParametersHolder, SearchConverter> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): SearchConverter {
            return SearchResponseConverterImpl(scope.get())
    }

    companion object {
        /**
         * Stateless, so this one instance can be reused for every resolution.
         */
        val instance = SingleConverterDefinition()
    }


}
