/*
 * Runs CollectEventLambda under repeatOnLifecycle, so the listener only hears OpenedEvent values
 * while the owner is at least in the given state.
 */
package net.zenvatra.novaplus.player.cra.delegate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.evnorix.ottplayer.MediaProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import net.zenvatra.novaplus.playerdelegate.PlayerEvent

// Collects player events each time the owner reaches the given lifecycle state.
internal class RepeatOnLifecycleEventBlock(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<PlayerEvent>,
    private val listener: (MediaProvider) -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle rejects Lifecycle.State.INITIALIZED and returns at once if the owner
        // is already destroyed; otherwise it suspends until destruction.
        owner.repeatOnLifecycle(state) {
            // A new collection starts on every entry into the state, with the previous one already
            // cancelled.
            CollectEventLambda(flow, listener)(this)
        }
    }
}
