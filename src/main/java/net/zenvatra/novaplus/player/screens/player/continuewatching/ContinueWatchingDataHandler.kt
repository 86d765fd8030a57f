package net.zenvatra.novaplus.player.screens.player.continuewatching

import kotlin.time.Duration
import net.zenvatra.novaplus.player.domain.player.Player2
import net.zenvatra.novaplus.player.domain.player.PlayerListener

class ContinueWatchingDataHandler {
    private var player: Player2? = null

    private var continueWatchingListener: PlayerListener? = null

    // Registers a one-shot listener that moves the current player to the watched time and then detaches itself.
    private fun attachListener(player: Player2, watchedTime: Duration) {
        // Only one pending listener is kept, so a newer watched time replaces an earlier one that
        // has not been applied yet.
        continueWatchingListener?.let { player.removeListener(it) }

        continueWatchingListener = object : PlayerListener {
            override fun onSeekStarted(position: Long) {}
            override fun onPrepared() {
                // Seeks on whichever player is bound when the player is prepared, which can differ from
                // the player this listener was added to.
                this@ContinueWatchingDataHandler.player?.seekTo(watchedTime)
                player.removeListener(this)
            }
            override fun onPlaybackStopped() {}
            override fun onPaused() {}
            override fun onEnded() {}
            override fun onBufferUpdated(position: Long) {}
            override fun onPlaying() {}
            override fun onReady() {}
            override fun onPositionChanged(position: Long) {}
            override fun onBuffering() {}
            override fun onIdle() {}
        }.also { player.addListener(it) }
    }

    /**
     * Does nothing until bindPlayer has been called, or when watchedTime is null.
     */
    fun saveProgress(watchedTime: Duration?) {
        val player = this.player ?: return

        watchedTime?.let { attachListener(player, it) }
    }

    fun bindPlayer(player: Player2) {
        this.player = player
    }
}
