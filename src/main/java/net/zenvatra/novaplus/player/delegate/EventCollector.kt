/*
 * Forwards player events from a flow to a three-argument callback, unpacking only events that
 * carry arguments.
 */
package net.zenvatra.novaplus.player.delegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import net.zenvatra.novaplus.playerdelegate.PlayerEvent

/**
 * Event Collector
 *
 * @property scope Coroutine scope
 * @property callback Callback to apply
 */
class EventCollector(private val scope: CoroutineScope, private val callback: (Any?, Any?, Any?) -> Unit) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast throws ClassCastException for any value that is not a PlayerEvent. Events other
        // than PlayerEventWithArgs match no branch and are dropped.
        when (val newValue = value as PlayerEvent) {
            is PlayerEvent.PlayerEventWithArgs -> {
                callback(newValue.first, newValue.second, newValue.third)
            }
        }
    }
}
