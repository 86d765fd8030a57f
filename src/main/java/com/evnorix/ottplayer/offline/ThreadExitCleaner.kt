package com.evnorix.ottplayer.offline

/**
 * Invoked with a thread: saves and restores the stored media provider, then releases resources.
 */
class ThreadExitCleaner(private val manager: OfflineManager, private val provider: StoredMediaProvider) : (Thread) -> Unit {
    override fun invoke(thread: Thread) {
        cleanupThread(thread)
    }

    fun cleanupThread(thread: Thread) {
        // Save runs before restore, and resources are released only after both.
        manager.saveProvider(provider)
        manager.restoreProvider(provider)
        manager.releaseResources()
    }
}
