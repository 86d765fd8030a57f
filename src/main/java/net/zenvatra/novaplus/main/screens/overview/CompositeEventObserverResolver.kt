/*
 * Wraps a Koin lookup of CompositeEventObserver in a Function0. The component, qualifier and
 * parameters are captured at construction, and the instance is fetched only when invoked.
 */
package net.zenvatra.novaplus.main.screens.overview

import android.content.ComponentCallbacks
import net.zenvatra.novaplus.base.screens.fragment.observer.CompositeEventObserver
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the dependency from the root Koin scope.
class CompositeEventObserverResolver(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?)
    : Function0<CompositeEventObserver> {
    /**
     * Each call repeats the lookup, and a single definition hands back one shared instance.
     */
    override fun invoke(): CompositeEventObserver = callbacks.getKoin().get(CompositeEventObserver::class, qualifier, parameters)
}
