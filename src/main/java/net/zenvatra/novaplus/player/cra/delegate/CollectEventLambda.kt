/*
 * Collects player events and hands the MediaProvider of each opened event to the listener,
 * suspending the caller until the flow completes or its coroutine is cancelled.
 */
package net.zenvatra.novaplus.player.cra.delegate

import com.evnorix.ottplayer.MediaProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import net.zenvatra.novaplus.playerdelegate.PlayerEvent

internal class CollectEventLambda(
    private val flow: Flow<PlayerEvent>,
    private val listener: (MediaProvider) -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        flow.collect(EventCollector(scope, listener))
    }
}
