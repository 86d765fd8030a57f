/*
 * Lazily supplies a FeatureFlagGate: construction only stores the lookup inputs, and invoke asks
 * Koin for the gate.
 */
package net.zenvatra.novaplus.main.screens.overview

import android.content.ComponentCallbacks
import net.zenvatra.novaplus.featureFlags.FeatureFlagGate
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the dependency from the root Koin scope.
class FeatureFlagGateResolver(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?)
    : Function0<FeatureFlagGate> {
    /**
     * The lookup goes through the component's Koin instance, so Koin must be started before the
     * first call.
     */
    override fun invoke(): FeatureFlagGate = callbacks.getKoin().get(FeatureFlagGate::class, qualifier, parameters)
}
