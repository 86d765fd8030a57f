/*
 * Suspends while collecting the flow, handing each value to an ErrorCollector, which casts it to
 * Exception before calling impl.handleError.
 */
package net.zenvatra.novaplus.player.delegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ErrorCollectBlock(private val flow: Flow<Any?>, private val impl: OpenPlayerDelegateImpl) {
    suspend operator fun invoke(scope: CoroutineScope) {
        flow.collect(ErrorCollector(scope, impl))
    }
}
