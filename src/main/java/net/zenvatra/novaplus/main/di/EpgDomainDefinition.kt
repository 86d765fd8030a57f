/*
 * Supplies an EpgRepository to Koin by constructing EpgRepositoryImpl with three dependencies
 * looked up in the requesting scope.
 */
package net.zenvatra.novaplus.main.di

import net.zenvatra.novaplus.epg.domain.EpgRepository
import net.zenvatra.novaplus.epg.domain.EpgRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EpgDomainDefinition : Function2<Scope, ParametersHolder, EpgRepository> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): EpgRepository {
        // The three lookups run in argument order, and a missing definition for any of their types
        // aborts construction.
        return EpgRepositoryImpl(scope.get(), scope.get(), scope.get())
    }

    companion object {
        val instance = EpgDomainDefinition()
    }


}
