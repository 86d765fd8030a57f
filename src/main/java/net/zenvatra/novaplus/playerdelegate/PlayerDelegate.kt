package net.zenvatra.novaplus.playerdelegate

import kotlinx.coroutines.CoroutineScope

/**
 * Opens the player for a screen's view model, which hands its scope over before any other call.
 */
interface PlayerDelegate {
    fun bindScope(scope: CoroutineScope)
}
