/*
 * Declares the contract for opening live channels and content in a player, attaching a screen and
 * its controller, cancelling an opening, and receiving activity results and error-shown notices.
 */
package net.zenvatra.novaplus.playerdelegate

import android.content.Intent
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.LiveChannel

interface OpenPlayerDelegate {

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun attachScreen(screen: PlayerScreen, controller: PlayerDelegate)

    fun openLiveChannel(liveChannel: LiveChannel, onOpen: () -> Unit = {})

    /**
     * Callers may omit everything but content; overrides inherit these defaults: continue watching
     * on, offline-only off, and a no-op onOpen.
     */
    fun openContent(
        content: Content,
        continueWatching: Boolean = true,
        onOpen: () -> Unit = {},
        onlyOffline: Boolean = false
    )

    fun cancelOpening()

    fun onPlayerErrorShown()

}
