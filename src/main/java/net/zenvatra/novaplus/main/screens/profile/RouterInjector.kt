/*
 * Fetches a LoginNavigator from Koin through the component callbacks, performing the lookup only
 * when invoke is called.
 */
package net.zenvatra.novaplus.main.screens.profile

import android.content.ComponentCallbacks
import net.zenvatra.novaplus.navigation.LoginNavigator
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RouterInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<LoginNavigator> {
    override fun invoke(): LoginNavigator {
        // Each call asks Koin again, passing along the optional qualifier and parameter producer
        // as they are.
        return callbacks.getKoin().get<LoginNavigator>(LoginNavigator::class, qualifier, parameters)
    }
}
