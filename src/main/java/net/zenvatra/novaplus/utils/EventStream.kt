package net.zenvatra.novaplus.utils

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Events for one collector: each posted value is delivered once, and kept until it is collected.
 */
class EventStream<T> : Flow<T> {
    private val channel = Channel<T>(Channel.UNLIMITED)
    private val events = channel.receiveAsFlow()

    fun post(value: T) {
        channel.trySend(value)
    }

    override suspend fun collect(collector: FlowCollector<T>) = events.collect(collector)
}
