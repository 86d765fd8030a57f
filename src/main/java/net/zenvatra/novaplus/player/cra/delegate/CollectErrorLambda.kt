/*
 * Collects a flow of exceptions and passes each to the delegate's handleError through an
 * ErrorCollector, suspending until the flow ends or is cancelled.
 */
package net.zenvatra.novaplus.player.cra.delegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class CollectErrorLambda(
    private val flow: Flow<Exception>,
    private val impl: OpenPlayerDelegateImpl,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        flow.collect(ErrorCollector(scope, impl))
    }
}
