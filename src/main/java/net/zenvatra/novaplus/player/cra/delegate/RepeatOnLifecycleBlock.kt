/*
 * Ties flow collection to a lifecycle: CollectFlowLambda runs inside repeatOnLifecycle, so it
 * starts each time the owner reaches the state and is cancelled when it falls below.
 */
package net.zenvatra.novaplus.player.cra.delegate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

// Collects the flow each time the owner reaches the given lifecycle state.
internal class RepeatOnLifecycleBlock(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<*>,
    private val impl: OpenPlayerDelegateImpl,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // This call suspends until the owner is destroyed, so invoke does not return before then.
        owner.repeatOnLifecycle(state) {
            // Each restart builds a fresh collector bound to this block's scope.
            CollectFlowLambda(flow, impl)(this)
        }
    }
}
