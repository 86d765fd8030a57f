/*
 * Filters a stream of player events, calling a plain, non-suspending listener with the
 * MediaProvider carried by each OpenedEvent.
 */
package net.zenvatra.novaplus.player.cra.delegate

import com.evnorix.ottplayer.MediaProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import net.zenvatra.novaplus.playerdelegate.PlayerEvent

// Forwards only opened events to the listener.
internal class EventCollector(

    private val scope: CoroutineScope,
    private val listener: (MediaProvider) -> Unit,
) : FlowCollector<PlayerEvent> {

    override suspend fun emit(value: PlayerEvent) {
        // Other event types are dropped; the listener runs on the collecting coroutine, so a slow
        // listener holds back the next event.
        if (value is PlayerEvent.OpenedEvent) {
            listener(value.value)
        }
    }
}
