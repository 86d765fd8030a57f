/*
 * Flow collector that passes each emitted exception to the delegate's handleError; the flow waits
 * for that call to return before emitting again.
 */
package net.zenvatra.novaplus.player.cra.delegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorCollector(

    private val scope: CoroutineScope,
    private val impl: OpenPlayerDelegateImpl,
) : FlowCollector<Exception> {

    override suspend fun emit(value: Exception) {
        impl.handleError(value)
    }
}
