/*
 * Function object that fetches the offline heartbeat repository from Koin each time it is called,
 * so it can serve as a lazy initializer.
 */
package net.zenvatra.novaplus.player.model.repository

import heartbeat.OfflineHeartbeatRepository

internal class RepositoryLazyInitializer(private val dependencyHolder: DependencyHolder) : () -> OfflineHeartbeatRepository {

    override fun invoke(): OfflineHeartbeatRepository = dependencyHolder.getKoin().get()
}
