/*
 * Provides a Navigator from Koin via the component callbacks, with the lookup deferred to invoke.
 */
package net.zenvatra.novaplus.main.screens.profile

import android.content.ComponentCallbacks
import net.zenvatra.novaplus.navigation.Navigator
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NavigatorInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<Navigator> {
    override fun invoke(): Navigator {
        // Each invoke runs the lookup again, passing the optional qualifier and parameter producer
        // straight through.
        return callbacks.getKoin().get<Navigator>(Navigator::class, qualifier, parameters)
    }
}
