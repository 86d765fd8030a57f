/*
 * Looks up a Navigation instance from Koin through the component callbacks, only when invoked.
 */
package net.zenvatra.novaplus.main.screens.profile

import android.content.ComponentCallbacks
import net.zenvatra.novaplus.navigation.Navigation
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NavigationInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<Navigation> {
    override fun invoke(): Navigation {
        // Koin receives the qualifier and the parameter producer as given, and nothing is cached
        // between calls.
        return callbacks.getKoin().get<Navigation>(Navigation::class, qualifier, parameters)
    }
}
