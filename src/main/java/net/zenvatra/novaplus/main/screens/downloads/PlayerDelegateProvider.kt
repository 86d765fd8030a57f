/*
 * Resolves a PlayerDelegateForwarder through the component's Koin instance on every invocation,
 * passing along the stored qualifier and parameters.
 */
package net.zenvatra.novaplus.main.screens.downloads

import android.content.ComponentCallbacks
import net.zenvatra.novaplus.playerdelegate.PlayerDelegateForwarder
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class PlayerDelegateProvider(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> PlayerDelegateForwarder {
    override fun invoke(): PlayerDelegateForwarder {
        // The lookup goes straight to the root scope, so no narrower Koin scope tied to the
        // component is consulted.
        return componentCallbacks.getKoin().scopeRegistry.rootScope.get(
            PlayerDelegateForwarder::class,
            qualifier,
            parameters,
        )
    }
}
