/*
 * Wraps another OpenPlayerDelegate and passes each interface call straight through to it. In
 * attachScreen it also registers a fragment result listener under the key
 * "OpenPlayerNavigationResult", scoped to the screen's lifecycle owner. Incoming bundles are
 * decoded into navigation events, and each handled event becomes a call on the wrapped delegate.
 * Results posted by player navigation therefore reach the same delegate as direct calls.
 */
package net.zenvatra.novaplus.playerdelegate

import android.content.Intent
import android.os.Bundle
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.LiveChannel
import net.zenvatra.novaplus.domain.player.OpenPlayerNavigationEvent
import net.zenvatra.novaplus.domain.player.OpenPlayerNavigationEvent.CancelOpening
import net.zenvatra.novaplus.domain.player.OpenPlayerNavigationEvent.PlayerErrorResult
import net.zenvatra.novaplus.domain.player.OpenPlayerNavigationEvent.PlayerErrorShown

class PlayerDelegateForwarder(private val openPlayerDelegate: OpenPlayerDelegate) : OpenPlayerDelegate {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        openPlayerDelegate.onActivityResult(requestCode, resultCode, data)

    override fun attachScreen(screen: PlayerScreen, controller: PlayerDelegate) {
        // Forwarding first means the wrapped delegate holds the screen and controller before the
        // listener below can route any result to it.
        openPlayerDelegate.attachScreen(screen, controller)
        // Listen for results posted by the player navigation while the screen's lifecycle owner is alive
        screen.observeLifecycleOwner { lifecycleOwner ->
            screen.fragmentManager.setFragmentResultListener(
                "OpenPlayerNavigationResult",
                lifecycleOwner,
                ::handleResult
            )
        }
    }

    /**
     * requestKey is unused because the listener is registered for only one key. Events other than
     * the three matched types fall into the else branch and are dropped silently.
     */
    private fun handleResult(requestKey: String, bundle: Bundle) {
        when (val event = OpenPlayerNavigationEvent.fromBundle(bundle)) {
            is PlayerErrorShown -> handleErrorShown()
            is PlayerErrorResult -> handlePlayerError(event)
            is CancelOpening -> handleCancel()
            else -> {}
        }
    }

    private fun handleErrorShown() = openPlayerDelegate.onPlayerErrorShown()

    /**
     * A player error is replayed as an activity result: the event's request code, result code and
     * data go through the delegate's normal onActivityResult path.
     */
    private fun handlePlayerError(result: PlayerErrorResult) {
        openPlayerDelegate.onActivityResult(result.requestCode, result.resultCode, result.data)
    }

    private fun handleCancel() = openPlayerDelegate.cancelOpening()

    override fun openLiveChannel(liveChannel: LiveChannel, onOpen: () -> Unit) =
        openPlayerDelegate.openLiveChannel(liveChannel, onOpen)

    override fun openContent(
        content: Content,
        continueWatching: Boolean,
        onOpen: () -> Unit,
        onlyOffline: Boolean
    ) = openPlayerDelegate.openContent(content, continueWatching, onOpen, onlyOffline)

    override fun cancelOpening() = openPlayerDelegate.cancelOpening()

    override fun onPlayerErrorShown() = openPlayerDelegate.onPlayerErrorShown()
}
