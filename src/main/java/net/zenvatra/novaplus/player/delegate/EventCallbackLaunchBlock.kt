package net.zenvatra.novaplus.player.delegate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Event Callback launch block
 *
 * @property owner Lifecycle owner
 * @property state Lifecycle state
 * @property flow Flow to collect to apply callback
 * @property callback Callback to apply
 */
class EventCallbackLaunchBlock(private val owner: LifecycleOwner, private val state: Lifecycle.State, private val flow: Flow<Any?>, private val callback: (Any?, Any?, Any?) -> Unit) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Collection is cancelled while the lifecycle is below state and starts over each time it
        // returns, so nothing is collected while stopped.
        owner.repeatOnLifecycle(state) {
            EventCollectBlock(flow, callback).invoke(this)
        }
    }
}
