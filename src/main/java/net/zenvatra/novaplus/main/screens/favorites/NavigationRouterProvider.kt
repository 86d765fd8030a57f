/*
 * Looks up a NavigationRouter in the Koin container reachable from the given component callbacks,
 * forwarding the optional qualifier and parameters.
 */
package net.zenvatra.novaplus.main.screens.favorites

import android.content.ComponentCallbacks
import net.zenvatra.novaplus.navigation.NavigationRouter
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NavigationRouterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> NavigationRouter {

    /**
     * Each invoke runs a fresh lookup, and whether the same router comes back depends on how it is
     * declared in Koin.
     */
    override operator fun invoke(): NavigationRouter = callbacks.getKoin()
        .get(NavigationRouter::class, qualifier, parameters)
}
