package com.evnorix.ottplayer.offline.listener

import com.evnorix.ottplayer.offline.StoredMediaProvider
import com.evnorix.ottplayer.offline.model.Barrier
import com.evnorix.ottplayer.offline.model.DownloadState
import com.evnorix.ottplayer.offline.model.OfflineError

/**
 * Interface definition for callbacks of the downloads of the download registry. All methods have
 * empty default implementations.
 */
interface OfflineHandlerListener {
    fun onPaused() {}

    fun onResumed() {}

    fun onStateChanged(mediaProvider: StoredMediaProvider, state: DownloadState) {}

    fun onCanceled(mediaProvider: StoredMediaProvider) {}

    fun onError(mediaProvider: StoredMediaProvider, error: OfflineError) {}

    /** Called with the conditions that hold the downloads back, or none. */
    fun onBarriersChanged(barriers: List<Barrier>) {}
}
