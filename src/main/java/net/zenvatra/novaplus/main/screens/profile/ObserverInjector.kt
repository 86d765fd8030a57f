/*
 * Obtains an ErrorAndLogoutObserver from Koin through the given component callbacks when invoked,
 * so callers can hold this as a lazy producer.
 */
package net.zenvatra.novaplus.main.screens.profile

import android.content.ComponentCallbacks
import net.zenvatra.novaplus.base.screens.fragment.observer.ErrorAndLogoutObserver
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ObserverInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<ErrorAndLogoutObserver> {
    override fun invoke(): ErrorAndLogoutObserver {
        // The lookup is repeated on every call, with the qualifier and the parameter producer
        // forwarded unchanged to Koin.
        return callbacks.getKoin().get<ErrorAndLogoutObserver>(ErrorAndLogoutObserver::class, qualifier, parameters)
    }
}
