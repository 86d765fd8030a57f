/*
 * Pushes each non-null profile state into the fragment's adapter and its header title and
 * subtitle.
 */
package net.zenvatra.novaplus.main.screens.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileDataCollector<T>(
    private val scope: CoroutineScope,
    private val fragment: ProfileFragment,
) : FlowCollector<ProfileViewModel.ProfileUiState?> {
    override suspend fun emit(value: ProfileViewModel.ProfileUiState?) {
        // A null state is ignored, so the screen keeps whatever it last showed.
        if (value != null) {
            ProfileFragment.getProfileAdapter(fragment).setData(value)
            fragment.updateHeader(value.title, value.subtitle)
        }
    }
}
