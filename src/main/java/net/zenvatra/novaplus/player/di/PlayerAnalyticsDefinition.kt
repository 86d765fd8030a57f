/*
 * Creates a ConvivaTracker from the Android context held by the Koin scope, and ignores the
 * definition parameters.
 */
package net.zenvatra.novaplus.player.di

import net.zenvatra.novaplus.player.domain.player.analytics.ConvivaTracker
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class PlayerAnalyticsDefinition : Function2<Scope, DefinitionParameters, ConvivaTracker> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ConvivaTracker {
        return ConvivaTracker(scope.androidContext())
    }

    companion object {
        /**
         * The class holds no state, so this one shared instance can serve every resolution.
         */
        val instance = PlayerAnalyticsDefinition()
    }
}
