/*
 * Wraps a Koin lookup of PlayerDelegateForwarder as a Function0, so callers can hold the supplier
 * and resolve the forwarder only when it is first needed.
 */
package net.zenvatra.novaplus.main.screens.overview

import android.content.ComponentCallbacks
import net.zenvatra.novaplus.playerdelegate.PlayerDelegateForwarder
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the dependency from the root Koin scope.
class PlayerDelegateForwarderResolver(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?)
    : Function0<PlayerDelegateForwarder> {
    /**
     * A missing definition surfaces here as a Koin exception, not at construction.
     */
    override fun invoke(): PlayerDelegateForwarder = callbacks.getKoin().get(PlayerDelegateForwarder::class, qualifier, parameters)
}
