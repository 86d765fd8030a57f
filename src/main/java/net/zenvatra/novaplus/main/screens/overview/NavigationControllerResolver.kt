/*
 * Supplies a NavigationController on demand, keeping the lookup inputs until invoke.
 */
package net.zenvatra.novaplus.main.screens.overview

import android.content.ComponentCallbacks
import net.zenvatra.novaplus.navigation.NavigationController
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the dependency from the root Koin scope.
class NavigationControllerResolver(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?)
    : Function0<NavigationController> {
    /**
     * Unlike the sibling resolvers, this names the scope registry's root scope explicitly instead
     * of going through Koin's own get, so the lookup targets that scope directly.
     */
    override fun invoke(): NavigationController = callbacks.getKoin().scopeRegistry.rootScope.get(NavigationController::class, qualifier, parameters)
}
