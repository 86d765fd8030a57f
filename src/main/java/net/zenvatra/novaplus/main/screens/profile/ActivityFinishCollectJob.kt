/*
 * Collects a unit flow for the profile fragment, handing each emission to a collector that closes
 * the hosting activity.
 */
package net.zenvatra.novaplus.main.screens.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class ActivityFinishCollectJob(
    private val flow: Flow<Unit>,
    private val fragment: ProfileFragment,
    ) {
    suspend fun collectInto(scope: CoroutineScope) {
        flow.collect(ActivityFinishCollector<Unit>(scope, fragment))
    }
}
