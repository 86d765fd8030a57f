package net.zenvatra.novaplus.player.cra.delegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

// Hands each loading state to the delegate, which shows or hides the loading dialog.
internal class FlowValueCollector(
    private val scope: CoroutineScope,
    private val impl: OpenPlayerDelegateImpl,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        impl.showLoading(value == true)
    }
}
