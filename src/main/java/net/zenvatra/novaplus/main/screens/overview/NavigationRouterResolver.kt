/*
 * Defers fetching a NavigationRouter from Koin until invoke, keeping the component, qualifier and
 * parameters from construction.
 */
package net.zenvatra.novaplus.main.screens.overview

import android.content.ComponentCallbacks
import net.zenvatra.novaplus.navigation.NavigationRouter
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the dependency from the root Koin scope.
class NavigationRouterResolver(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?)
    : Function0<NavigationRouter> {
    /**
     * Every invoke repeats the lookup, so with a factory definition each call yields a new router.
     */
    override fun invoke(): NavigationRouter = callbacks.getKoin().get(NavigationRouter::class, qualifier, parameters)
}
