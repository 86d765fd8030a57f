/*
 * Applies track settings from each content state by enabling the tracks button unless tracks are
 * disabled, then passing the audio and subtitle choice to the player.
 */
package net.zenvatra.novaplus.player.screens.player.tracks

import net.zenvatra.novaplus.player.domain.player.Player2
import net.zenvatra.novaplus.player.screens.player.PlayerLayout
import net.zenvatra.novaplus.player.screens.player.PlayerState
import net.zenvatra.novaplus.player.screens.player.PlayerStateListener

class TracksController(
    private val player: Player2,
    private val playerLayout: PlayerLayout
) : PlayerStateListener {

    override fun onStateChanged(state: PlayerState) {
        // Non-content states return here and leave the button and the player's tracks as they
        // were.
        val contentState = state as? PlayerState.ContentStates.ContentState ?: return
        playerLayout.tracksButton.tracksView().isEnabled = !contentState.tracks.isDisabled

        // A null audio track leaves the player's audio selection unchanged.
        contentState.tracks.audioTrack?.let {
            player.selectAudioTrack(it.id)
        }
        // Any subtitle variant other than Selected or Off makes no player call, so the current
        // subtitle stays.
        when (val track = contentState.tracks.subtitleTrack) {
            is SubtitleTrack.Selected -> {
                player.selectSubtitle(track.value)
            }
            SubtitleTrack.Off -> {
                player.clearSubtitle()
            }
            else -> Unit
        }
    }
}
