/*
 * Chooses the player screen that fits a piece of content and starts it for a result. Playback is
 * reported to the review manager first. An intent is then built from the content's concrete type:
 * online content carries the request parameters and offline content drops them. Both carry the
 * continue-watching flag, which is true by default. The intent is launched through the screen
 * container with request code 9, so the result returns to that container.
 */
package net.zenvatra.novaplus.player.navigation

import android.content.Intent
import libraries.player.domain.OfflinePlayerContent
import libraries.player.domain.OnlinePlayerContent
import libraries.player.domain.PlayerContent
import libraries.player.domain.RequestParameters
import net.zenvatra.novaplus.player.screens.player.PlayerActivity
import net.zenvatra.novaplus.player.screens.player.PlayerArgs
import net.zenvatra.novaplus.player.screens.player.offline.OfflinePlayerActivity
import net.zenvatra.novaplus.player.screens.player.offline.OfflinePlayerArgs
import net.zenvatra.novaplus.playerdelegate.PlayerScreen
import net.zenvatra.novaplus.user.AppReviewManager

/**
 * Ouvre le lecteur online ou offline selon le contenu.
 */
internal class PlayerNavigator(
    private val appReviewManager: AppReviewManager,
) {

    /**
     * Ouvre l'écran du lecteur adapté au type de [playerContent].
     *
     * @param screenContainer Container de l'écran ouvrant le lecteur.
     */
    fun openPlayer(
        screenContainer: PlayerScreen,
        playerContent: PlayerContent,
        requestParameters: RequestParameters,
        continueWatching: Boolean = true,
    ) {
        // This runs before the screen is chosen, so every call counts as a started playback,
        // whichever player opens.
        appReviewManager.onPlaybackStarted()

        // This when has no else branch, so another kind of PlayerContent would need its own branch
        // here before it could be launched.
        val nextActivityIntent: Intent = when (playerContent) {
            is OnlinePlayerContent -> PlayerActivity.createIntent(
                context = screenContainer.context,
                args = PlayerArgs(
                    playerContent = playerContent,
                    continueWatching = continueWatching,
                    requestParameters = requestParameters,
                ),
            )

            is OfflinePlayerContent -> OfflinePlayerActivity.createIntent(
                context = screenContainer.context,
                args = OfflinePlayerArgs(
                    playerContent = playerContent,
                    continueWatching = continueWatching,
                ),
            )
        }

        // Code de requête du lecteur
        screenContainer.startActivityForResult(
            nextActivityIntent,
            9,
        )
    }
}
