/*
 * Collects nullable profile UI states for the fragment, passing each one to a collector that
 * updates its list and header.
 */
package net.zenvatra.novaplus.main.screens.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class ProfileDataCollectJob(
    private val flow: Flow<ProfileViewModel.ProfileUiState?>,
    private val fragment: ProfileFragment,
    ) {
    suspend fun collectInto(scope: CoroutineScope) {
        flow.collect(ProfileDataCollector<ProfileViewModel.ProfileUiState?>(scope, fragment))
    }
}
