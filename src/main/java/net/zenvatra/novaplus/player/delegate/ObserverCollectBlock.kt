/*
 * Suspends collecting the flow until it completes or is cancelled, passing each value to the emit
 * of a newly created ObserverCollector.
 */
package net.zenvatra.novaplus.player.delegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ObserverCollectBlock(private val flow: Flow<Any?>, private val impl: OpenPlayerDelegateImpl) {
    suspend operator fun invoke(scope: CoroutineScope) {
        flow.collect { newValue ->
            ObserverCollector(scope, impl).emit(newValue)
        }
    }
}
