package net.zenvatra.novaplus.player.delegate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Observer launch block
 *
 * @property owner Lifecycle owner
 * @property state Lifecycle state
 * @property flow Flow to observe
 * @property impl Player delegate receiving the values
 */
class ObserverLaunchBlock(private val owner: LifecycleOwner, private val state: Lifecycle.State, private val flow: Flow<Any?>, private val impl: OpenPlayerDelegateImpl) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends until the owner is destroyed. Collection starts each time the lifecycle reaches
        // state and is cancelled when it drops below it.
        owner.repeatOnLifecycle(state) {
            ObserverCollectBlock(flow, impl).invoke(this)
        }
    }
}
