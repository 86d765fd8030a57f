/*
 * Ties the activity-finish collection to the owner's lifecycle, so the flow is collected only
 * while the owner is at least in the given state.
 */
package net.zenvatra.novaplus.main.screens.profile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class ActivityFinishRepeatOnLifecycle(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Unit>,
    private val fragment: ProfileFragment,
) {
    suspend fun start() {
        // Each time the owner reaches the state, a fresh collection starts; it is cancelled when
        // the owner drops below the state.
        owner.repeatOnLifecycle(state) {
            ActivityFinishCollectJob(flow, fragment).collectInto(this)
        }
    }
}
