package net.zenvatra.novaplus.player.delegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each collected exception to the delegate's error handler.
 */
class ErrorCollector(private val scope: CoroutineScope, private val impl: OpenPlayerDelegateImpl) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null or a non-Exception value throws here and ends collection, so it never reaches
        // handleError.
        val newValue = value as Exception
        impl.handleError(newValue)
    }
}
