/*
 * A click callback that asks the actions to refresh all pages.
 */
package net.zenvatra.novaplus.main.screens.epg

class RefreshAllAction(val actions: EpgActions) : () -> Unit {
    override fun invoke() = invokeRefreshAll()

    fun invokeRefreshAll() = actions.onRefreshPages()
}
