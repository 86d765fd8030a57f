/*
 * Supplies a SelectProfileObserver on demand from the Koin container reached through the given
 * component callbacks, so the lookup waits until invoke is called.
 */
package net.zenvatra.novaplus.main.screens.profile

import android.content.ComponentCallbacks
import net.zenvatra.novaplus.profiles.delegates.SelectProfileObserver
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DelegateInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<SelectProfileObserver> {
    override fun invoke(): SelectProfileObserver {
        // Each call repeats the Koin lookup and caches nothing here; a null qualifier or parameter
        // producer means none is applied.
        return callbacks.getKoin().get<SelectProfileObserver>(SelectProfileObserver::class, qualifier, parameters)
    }
}
