package listeners

import com.evnorix.ottplayer.OttPlayerFragment

/**
 * Interface definition for callbacks of the actions that the user takes on the controller. All
 * methods have empty default implementations.
 */
interface MediaControllerListener {
    fun onPlayPause(player: OttPlayerFragment, play: Boolean) {}

    fun onSeek(player: OttPlayerFragment, position: Long) {}
}
