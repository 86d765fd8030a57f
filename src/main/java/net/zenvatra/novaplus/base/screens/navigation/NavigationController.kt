package net.zenvatra.novaplus.base.screens.navigation

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Hands the routes that a view model asks for to the screen that opens them, each route once.
 */
open class NavigationController<T> {
    private val pending = Channel<T>(Channel.UNLIMITED)

    val routes: Flow<T> = pending.receiveAsFlow()

    fun navigate(route: T) {
        pending.trySend(route)
    }
}
