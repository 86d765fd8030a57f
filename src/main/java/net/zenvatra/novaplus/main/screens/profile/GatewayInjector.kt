/*
 * Resolves a ProfileNavigator from Koin through the given component callbacks, deferring the
 * lookup until invoke runs.
 */
package net.zenvatra.novaplus.main.screens.profile

import android.content.ComponentCallbacks
import net.zenvatra.novaplus.navigation.ProfileNavigator
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GatewayInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<ProfileNavigator> {
    override fun invoke(): ProfileNavigator {
        // Every call goes back to Koin; the optional qualifier and parameter producer are
        // forwarded unchanged.
        return callbacks.getKoin().get<ProfileNavigator>(ProfileNavigator::class, qualifier, parameters)
    }
}
