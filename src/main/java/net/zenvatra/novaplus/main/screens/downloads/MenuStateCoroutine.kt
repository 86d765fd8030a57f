/*
 * Serves as a coroutine body that collects the edit-state flow into a MenuStateCollector bound to
 * the invoking scope, suspending until the flow completes or that scope is cancelled.
 */
package net.zenvatra.novaplus.main.screens.downloads

import android.view.Menu
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class MenuStateCoroutine(
    private val flow: Flow<DownloadsViewModel.EditState>,
    private val menu: Menu,
    private val fragment: DownloadsFragment,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(
            MenuStateCollector(
                scope = scope,
                menu = menu,
                fragment = fragment,
            )
        )
    }
}
