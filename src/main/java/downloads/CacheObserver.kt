package downloads

import com.evnorix.ottplayer.offline.StoredMediaProvider
import com.evnorix.ottplayer.offline.listener.OfflineHandlerListener

/**
 * Marks [provider] as removed when its download is removed while it plays.
 */
class CacheObserver(private val provider: StoredMediaProvider) : OfflineHandlerListener {
    override fun onCanceled(mediaProvider: StoredMediaProvider) {
        if (mediaProvider.media.id == provider.media.id) provider.removed = true
    }
}
