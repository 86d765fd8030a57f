/*
 * Looks up a CompositeEventObserver from the Koin root scope each time it is invoked, using the
 * component's Koin instance and the stored qualifier and parameters.
 */
package net.zenvatra.novaplus.main.screens.downloads

import android.content.ComponentCallbacks
import net.zenvatra.novaplus.base.screens.fragment.observer.CompositeEventObserver
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class ScreenObserverProvider(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> CompositeEventObserver {
    override fun invoke(): CompositeEventObserver {
        // With a null qualifier, Koin resolves the unqualified CompositeEventObserver definition.
        return componentCallbacks.getKoin().scopeRegistry.rootScope.get(
            CompositeEventObserver::class,
            qualifier,
            parameters,
        )
    }
}
