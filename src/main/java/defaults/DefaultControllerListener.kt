package defaults

import com.evnorix.ottplayer.OttPlayerFragment
import listeners.MediaControllerListener

/**
 * Carries out the actions of the controller on the player.
 */
class DefaultControllerListener : MediaControllerListener {
    override fun onPlayPause(player: OttPlayerFragment, play: Boolean) {
        if (play) player.play() else player.pause()
    }

    override fun onSeek(player: OttPlayerFragment, position: Long) {
        player.seekTo(position)
    }
}
