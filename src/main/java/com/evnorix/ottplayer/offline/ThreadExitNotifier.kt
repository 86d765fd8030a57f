package com.evnorix.ottplayer.offline

/**
 * Invoked with a thread: passes the stored media provider to the manager's callback,
 * then removes the provider, deletes its files and releases resources.
 */
class ThreadExitNotifier(private val manager: OfflineManager, private val provider: StoredMediaProvider) : (Thread) -> Unit {
    override fun invoke(thread: Thread) {
        notifyThreadDone(thread)
    }

    fun notifyThreadDone(thread: Thread) {
        // The callback sees the provider before it is removed and its files deleted; nothing is
        // passed when providerCallback is null.
        manager.providerCallback?.accept(provider)
        manager.removeProvider(provider)
        manager.deleteProviderFiles(provider)
        manager.releaseResources()
    }
}
