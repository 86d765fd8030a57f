/*
 * Holds the app-wide settings, user repository and version name so that one tracking provider can
 * be made per content item. Each create call returns a new provider bound to that content, sharing
 * the same dependencies.
 */
package net.zenvatra.novaplus.player.services.tracking.conviva

import libraries.player.domain.OnlinePlayerContent
import libraries.player.domain.tracking.specific.conviva.ConvivaConfig
import net.zenvatra.novaplus.user.model.repository.UserRepository
import net.zenvatra.novaplus.utils.AppVersionName

class ConvivaTrackingProviderFactory(
    private val convivaSettings: ConvivaConfig,
    private val userRepository: UserRepository,
    private val appVersionName: AppVersionName
) {
    /**
     * Nothing is fetched here; the user lookup happens only when the returned provider's provide()
     * is called.
     */
    fun create(
        onlinePlayerContent: OnlinePlayerContent
    ): ConvivaTrackingProvider = ConvivaTrackingProvider(
        onlinePlayerContent = onlinePlayerContent,
        convivaSettings = convivaSettings,
        userRepository = userRepository,
        appVersionName = appVersionName
    )
}
