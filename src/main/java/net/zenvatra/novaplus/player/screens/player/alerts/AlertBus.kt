/*
 * Queues alerts from any poster for the player screen. The buffer holds 32 alerts, and once it is
 * full the oldest is dropped, so posting never suspends.
 */
package net.zenvatra.novaplus.player.screens.player.alerts

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

internal class AlertBus {
    companion object {
        private const val ALERTS_CAPACITY = 32
    }

    private val _alertsStream = Channel<AlertMessage>(
        capacity = ALERTS_CAPACITY,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * With receiveAsFlow, each alert reaches only one collector.
     */
    val alertsStream: Flow<AlertMessage> = _alertsStream.receiveAsFlow()

    fun postAlert(alert: AlertMessage) {
        _alertsStream.trySend(alert)
    }
}
