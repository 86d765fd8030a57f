/*
 * Holds the server's time in a state flow that starts at once in the given scope, reads null until
 * the first reading, and then takes a new reading after each minute's pause.
 */
package net.zenvatra.novaplus.main.screens.epg.time

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import net.zenvatra.novaplus.base.utils.ServerTimeProvider
import org.threeten.bp.ZonedDateTime

/**
 * The TV guide's clock: the server's time, told again each minute while [scope] lives.
 */
class AutoplayDataHandler(serverTimeProvider: ServerTimeProvider, scope: CoroutineScope) {
    /**
     * Eagerly runs the loop even with no subscribers, so readers must cope with the null that
     * stands before the first emit.
     */
    val currentTime: StateFlow<ZonedDateTime?> = flow {
        while (true) {
            emit(serverTimeProvider.now())
            delay(60_000)
        }
    }.stateIn(scope, SharingStarted.Eagerly, null)
}
