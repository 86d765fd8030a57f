/*
 * Supplies a SettingsRepository to Koin by building an UpcomingShowsRepositoryImpl from two
 * dependencies resolved out of the requesting scope.
 */
package net.zenvatra.novaplus.main.di

import net.zenvatra.novaplus.main.model.repository.SettingsRepository
import net.zenvatra.novaplus.main.model.repository.UpcomingShowsRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CompositeRepositoryDefinition : Function2<Scope, ParametersHolder, SettingsRepository> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): SettingsRepository {
            // Each scope.get() takes its type from the matching constructor parameter, so
            // resolution fails if either type has no registered definition.
            return UpcomingShowsRepositoryImpl(scope.get(), scope.get())
    }

    companion object {
        val instance = CompositeRepositoryDefinition()
    }


}
