/*
 * Logs offline download events by registering one shared listener on a DownloadRegistry, and each
 * callback writes a line under a fixed tag through AppLogger. Downloading state updates are
 * throttled per media id, so progress for a given media is logged at most once every three
 * seconds. Every other state and callback is logged as soon as it arrives. Nothing is logged until
 * attachListener has been called.
 */
package com.evnorix.ottplayer.offline.log

import com.evnorix.ottplayer.log.AppLogger
import com.evnorix.ottplayer.offline.DownloadRegistry
import com.evnorix.ottplayer.offline.StoredMediaProvider
import com.evnorix.ottplayer.offline.listener.OfflineHandlerListener
import com.evnorix.ottplayer.offline.model.Barrier
import com.evnorix.ottplayer.offline.model.DownloadState
import com.evnorix.ottplayer.offline.model.OfflineError
import com.evnorix.ottplayer.utils.extensions.addElement

internal object OfflineHandlerLogger {
    private const val TAG = "OfflineHandler"
    private const val DOWNLOAD_PROGRESS_INTERVAL = 3000L

    private val offlineHandlerListener = object : OfflineHandlerListener {
        // Holds the last logging time per media id, and its entries are never removed. A missing
        // id reads as 0, so the first Downloading update for a media is logged.
        private val lastLogTimes = hashMapOf<String, Long>()

        override fun onPaused() {
            AppLogger.log(TAG, "onPaused()")
        }

        override fun onStateChanged(mediaProvider: StoredMediaProvider, state: DownloadState) {
            val mediaId = mediaProvider.media.id

            // Throttle logging for Downloading states
            if (state is DownloadState.Downloading) {
                val currentTime = System.currentTimeMillis()
                val lastLogTime = lastLogTimes[mediaId] ?: 0L

                // Only log if the interval has passed since the last log
                if (currentTime - lastLogTime > DOWNLOAD_PROGRESS_INTERVAL) {
                    lastLogTimes[mediaId] = System.currentTimeMillis()
                    AppLogger.log(TAG, "onStateChanged(mediaId: $mediaId, state: $state)")
                }
                // Returning here keeps throttled Downloading updates from reaching the unthrottled
                // log below.
                return
            }

            AppLogger.log(TAG, "onStateChanged(mediaId: $mediaId, state: $state)")
        }

        override fun onCanceled(mediaProvider: StoredMediaProvider) {
            AppLogger.log(TAG, "onCanceled(mediaId: ${mediaProvider.media.id})")
        }

        override fun onResumed() {
            AppLogger.log(TAG, "onResumed()")
        }

        override fun onBarriersChanged(barriers: List<Barrier>) {
            AppLogger.log(TAG, "onBarriersChanged(barriers: $barriers)")
        }

        override fun onError(mediaProvider: StoredMediaProvider, error: OfflineError) {
            AppLogger.log(TAG, "onError(mediaProvider: $mediaProvider, error: $error)")
        }
    }

    /**
     * Adds the shared listener object to the registry's listeners through addElement.
     */
    fun attachListener(offlineHandler: DownloadRegistry) {
        offlineHandler.listeners.addElement(offlineHandlerListener)
    }
}
