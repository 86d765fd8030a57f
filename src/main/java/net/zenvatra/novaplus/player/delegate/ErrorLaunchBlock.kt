package net.zenvatra.novaplus.player.delegate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Error launch block
 *
 * @property owner Lifecycle owner
 * @property state Lifecycle state
 * @property flow Flow of errors to collect
 * @property impl Player delegate handling the errors
 */
class ErrorLaunchBlock(private val owner: LifecycleOwner, private val state: Lifecycle.State, private val flow: Flow<Any?>, private val impl: OpenPlayerDelegateImpl) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Collection stops below state and restarts on return. This call suspends until the owner
        // is destroyed.
        owner.repeatOnLifecycle(state) {
            ErrorCollectBlock(flow, impl).invoke(this)
        }
    }
}
