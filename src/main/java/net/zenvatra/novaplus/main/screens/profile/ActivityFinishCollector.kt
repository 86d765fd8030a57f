/*
 * Finishes the profile fragment's hosting activity on every unit emission.
 */
package net.zenvatra.novaplus.main.screens.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class ActivityFinishCollector<T>(
    private val scope: CoroutineScope,
    private val fragment: ProfileFragment,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // requireActivity throws if the fragment is not attached to an activity when a value
        // arrives.
        fragment.requireActivity().finish()
    }
}
