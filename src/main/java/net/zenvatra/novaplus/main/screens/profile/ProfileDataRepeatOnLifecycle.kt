/*
 * Starts collecting profile states each time the owner reaches the given lifecycle state and
 * cancels that collection when the owner falls below it.
 */
package net.zenvatra.novaplus.main.screens.profile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class ProfileDataRepeatOnLifecycle(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<ProfileViewModel.ProfileUiState?>,
    private val fragment: ProfileFragment,
) {
    suspend fun start() {
        // Returns only once the owner is destroyed, so it has to be called from its own coroutine.
        owner.repeatOnLifecycle(state) {
            ProfileDataCollectJob(flow, fragment).collectInto(this)
        }
    }
}
