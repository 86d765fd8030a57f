package sp

import com.evnorix.ottplayer.OttPlayerFragment
import com.evnorix.ottplayer.utils.events.Event
import com.evnorix.ottplayer.utils.events.EventListener2
import kotlin.concurrent.thread
import net.zenvatra.novaplus.player.media.NovaMediaProvider

/**
 * The markers of a provider: ten seconds before the end the next content is prepared, and at the
 * end the player closes unless the next content is counting down.
 */
class PlaybackListener(private val nova: NovaMediaProvider, private val fragment: OttPlayerFragment) : EventListener2 {
    override fun dispatch(event: Event) {
        when (event.id) {
            1 -> thread { NovaMediaProvider.startAutoplay(nova) }
            2 -> if (nova.getNextPlayController()?.isCountdownRunning != true) fragment.activity?.finish()
        }
    }
}
