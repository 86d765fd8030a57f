/*
 * Collects a flow of any element type, sending every value to a FlowValueCollector built from the
 * given scope and delegate.
 */
package net.zenvatra.novaplus.player.cra.delegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class CollectFlowLambda(
    private val flow: Flow<*>,
    private val impl: OpenPlayerDelegateImpl,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        flow.collect(FlowValueCollector(scope, impl))
    }
}
