/*
 * Builds a Conviva tracking provider for the content, awaits its load to get a configuration, then
 * hands the player both the content and that configuration wrapped in a ContentConfiguration.
 */
package net.zenvatra.novaplus.player.services.player

import libraries.player.domain.ContentConfiguration
import libraries.player.domain.OnlinePlayerContent
import net.zenvatra.novaplus.player.domain.player.Player2
import net.zenvatra.novaplus.player.services.tracking.conviva.ConvivaTrackingProviderFactory

class PlayerContentLoader(
    private val convivaTrackingProviderFactory: ConvivaTrackingProviderFactory
) {

    suspend fun loadContent(player: Player2, onlinePlayerContent: OnlinePlayerContent) {
        val trackingProvider = convivaTrackingProviderFactory.create(onlinePlayerContent)
        // The player is loaded only after this suspend call returns; if it throws, player.load
        // never runs.
        val contentConfiguration = trackingProvider.load()

        player.load(
            onlinePlayerContent,
            ContentConfiguration(contentConfiguration)
        )
    }
}
