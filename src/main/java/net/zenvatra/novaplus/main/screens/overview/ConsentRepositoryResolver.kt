/*
 * Holds the component, qualifier and parameters needed to fetch a ConsentRepository from Koin, and
 * performs that fetch only when invoked.
 */
package net.zenvatra.novaplus.main.screens.overview

import android.content.ComponentCallbacks
import net.zenvatra.novaplus.navigation.ConsentRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the dependency from the root Koin scope.
class ConsentRepositoryResolver(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?)
    : Function0<ConsentRepository> {
    /**
     * If parameters is given, Koin runs it to build the definition's arguments; null passes none.
     */
    override fun invoke(): ConsentRepository = callbacks.getKoin().get(ConsentRepository::class, qualifier, parameters)
}
