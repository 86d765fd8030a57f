/*
 * Gathers Conviva settings and metadata for a player and hands them to c. The session info's
 * primary and secondary values, with false between them, go to b. Its result reaches c together
 * with the application context, the player and metadata that names the app and the viewer.
 */
package net.zenvatra.novaplus.player.domain.player.analytics

import android.content.Context
import com.valsafen.android.api.player.Player
import com.valsafen.android.connector.analytics.conviva.b
import com.valsafen.android.connector.analytics.conviva.c
import libraries.player.domain.tracking.specific.conviva.ConvivaConfig
import libraries.player.domain.tracking.specific.conviva.ConvivaContentConfiguration

class ConvivaTracker(private val appContext: Context) {
    fun startSession(convivaContentConfiguration: ConvivaContentConfiguration, player: Player) {
        // Settings of any other type, or null, end the call silently without calling b or c.
        val settings = convivaContentConfiguration.convivaSettings as? ConvivaConfig.ConvivaSessionInfo ?: return
        val metadata = mapOf(
            APP_NAME_KEY to "voyoro",
            VIEWER_ID_KEY to convivaContentConfiguration.viewerId
        )

        val convivaConfiguration = b(
            settings.primary,
            false,
            settings.secondary,
        )

        c(
            appContext,
            player,
            metadata,
            convivaConfiguration
        )
    }

    companion object {
        private const val APP_NAME_KEY = "Conviva.applicationName"
        private const val VIEWER_ID_KEY = "Conviva.viewerId"
    }
}
