/*
 * Assembles a TrackingManager from six dependencies in the Koin scope and a fixed list of tracking
 * types. Definition parameters are ignored, so every instance receives the same two types whoever
 * requests it.
 */
package net.zenvatra.novaplus.player.di

import net.zenvatra.novaplus.base.analytics.AnalyticsTracker
import net.zenvatra.novaplus.domain.repository.trackingconfig.TrackingConfigRepository
import net.zenvatra.novaplus.downloads.DownloadsRepository
import net.zenvatra.novaplus.player.services.repository.PlayerServiceRepository
import net.zenvatra.novaplus.player.services.tracking.TrackingManager
import net.zenvatra.novaplus.player.services.tracking.TrackingType
import net.zenvatra.novaplus.player.services.tracking.googleanalytics.MetricsProvider
import net.zenvatra.novaplus.profiles.data.ProfilesRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class TrackingManagerDefinition : Function2<Scope, DefinitionParameters, TrackingManager> {
    override fun invoke(scope: Scope, params: DefinitionParameters): TrackingManager {
        return TrackingManager(
            scope.get<TrackingConfigRepository>(),
            scope.get<PlayerServiceRepository>(),
            scope.get<AnalyticsTracker>(),
            scope.get<MetricsProvider>(),
            listOf(TrackingType.USERTRACK, TrackingType.GOOGLE_ANALYTICS),
            scope.get<DownloadsRepository>(),
            scope.get<ProfilesRepository>()
        )
    }

    companion object {
        val instance = TrackingManagerDefinition()
    }
}
