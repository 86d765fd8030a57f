/*
 * Defers the lookup of a BottomNavRouter until invoke. As a Function0, it can be passed to
 * anything that takes a no-argument supplier, such as Kotlin's lazy.
 */
package net.zenvatra.novaplus.main.screens.overview

import android.content.ComponentCallbacks
import net.zenvatra.novaplus.navigation.BottomNavRouter
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the dependency from the root Koin scope.
class BottomNavRouterResolver(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?)
    : Function0<BottomNavRouter> {
    /**
     * A null qualifier selects the unqualified definition, and Koin throws if no matching
     * definition is registered.
     */
    override fun invoke(): BottomNavRouter = callbacks.getKoin().get(BottomNavRouter::class, qualifier, parameters)
}
