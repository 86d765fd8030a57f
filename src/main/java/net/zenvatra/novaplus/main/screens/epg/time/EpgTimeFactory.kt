/*
 * Builds an AutoplayDataHandler for a given coroutine scope, passing it the server time provider
 * this factory holds.
 */
package net.zenvatra.novaplus.main.screens.epg.time

import kotlinx.coroutines.CoroutineScope
import net.zenvatra.novaplus.base.utils.ServerTimeProvider

class EpgTimeFactory(private val serverTimeProvider: ServerTimeProvider) {

    fun create(scope: CoroutineScope): AutoplayDataHandler {
        return AutoplayDataHandler(serverTimeProvider, scope)
    }
}
