package net.zenvatra.novaplus.player.delegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Event Collect block
 *
 * @property flow Flow to collect and apply callback
 * @property callback Callback to apply
 */
class EventCollectBlock(private val flow: Flow<Any?>, private val callback: (Any?, Any?, Any?) -> Unit) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // One collector serves this whole collection and is bound to the scope of this lifecycle
        // run.
        flow.collect(EventCollector(scope, callback))
    }
}
