package net.zenvatra.novaplus.main.screens.downloads

import android.view.Menu
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

// Keeps the options menu in sync with the edit state while the owner is at least in [state].
internal class LifecycleMenuCoroutine(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<DownloadsViewModel.EditState>,
    private val menu: Menu,
    private val fragment: DownloadsFragment,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle cancels the block when the owner falls below state and reruns it on
        // return, so menu collection restarts each time.
        owner.repeatOnLifecycle(state) {
            // A new collector is built per run, tied to that run's scope rather than the outer
            // one.
            MenuStateCoroutine(
                flow = flow,
                menu = menu,
                fragment = fragment,
            ).invoke(this)
        }
    }
}
