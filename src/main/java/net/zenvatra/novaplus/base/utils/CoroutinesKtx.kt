package net.zenvatra.novaplus.base.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Launch a new coroutine to collect this flow in scope of given lifecycle owner and repeat it when
 * state of the owner comes to given state. When owner's state falls bellow the given state, launched
 * coroutines are cancelled.
 *
 * [action] lambda is executed for each collected value and it gets [CoroutineScope] in which it is
 * running, so it is possible to launch new coroutines from the block.
 */
inline fun <T> Flow<T>.launchAndRepeatOnLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    crossinline action: suspend CoroutineScope.(T) -> Unit,
): Job {
    // The returned Job belongs to lifecycleScope, so it ends when the owner is destroyed;
    // cancelling it stops all repeating.
    return owner.lifecycleScope.launch {
        // Each time the owner reaches state the block restarts with a fresh collect, so a cold
        // flow emits from its start again.
        owner.repeatOnLifecycle(state) {
            // Coroutines launched by action use this block's scope and are cancelled when the
            // state drops.
            collect { value ->
                action(value)
            }
        }
    }
}
