/*
 * Fetches a DeviceManagementRoute from Koin through the given component callbacks, but only when
 * invoked, which suits use as a lazy producer.
 */
package net.zenvatra.novaplus.main.screens.profile

import android.content.ComponentCallbacks
import net.zenvatra.novaplus.navigation.DeviceManagementRoute
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FragmentNavInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<DeviceManagementRoute> {
    override fun invoke(): DeviceManagementRoute {
        // The qualifier and the parameter producer are passed to Koin unchanged, and each invoke
        // performs a new lookup.
        return callbacks.getKoin().get<DeviceManagementRoute>(DeviceManagementRoute::class, qualifier, parameters)
    }
}
