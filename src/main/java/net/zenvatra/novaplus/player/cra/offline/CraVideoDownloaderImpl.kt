/*
 * Adapts a DownloadRegistry to the Downloader interface by turning its listener callbacks into a
 * flow of DownloadEvent values and its callback-based storage, prepare and download calls into
 * suspend functions. Listing and removal read and edit the registry's providers list directly. A
 * download converts the stream to offline player data, points the registry at the download
 * storage, and prepares options. It then trims the video streams to the user's chosen quality,
 * starts the download and maps the registry's result to normal return or a domain exception.
 */
package net.zenvatra.novaplus.player.cra.offline

import android.content.Context
import com.evnorix.ottplayer.offline.StoredMediaProvider
import com.evnorix.ottplayer.offline.DownloadRegistry
import com.evnorix.ottplayer.offline.model.DownloadOptions
import com.evnorix.ottplayer.offline.model.OfflineError
import com.evnorix.ottplayer.offline.model.DownloadState
import com.evnorix.ottplayer.utils.ResultCallback
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.math.floor
import net.zenvatra.novaplus.domain.VideoQuality2
import net.zenvatra.novaplus.domain.exception.AlreadyDownloadedException
import net.zenvatra.novaplus.domain.exception.DownloadFailedException
import net.zenvatra.novaplus.domain.exception.LowStorageException
import net.zenvatra.novaplus.downloads.cra.downloaders.Downloader
import net.zenvatra.novaplus.downloads.cra.model.DownloadEvent
import net.zenvatra.novaplus.player.media.NovaMediaProvider
import net.zenvatra.novaplus.player.cra.model.converter.PlayerDataConverter
import net.zenvatra.novaplus.streams.model.PlayerStream
import net.zenvatra.novaplus.user.model.repository.UserSettingsRepository
import net.zenvatra.novaplus.utils.StorageUtils

class CraVideoDownloaderImpl(
    private val offlineHandler: DownloadRegistry,
    private val playerDataConverter: PlayerDataConverter,
    private val userSettingsRepository: UserSettingsRepository,
    private val context: Context,
) : Downloader {

    /**
     * Each collector adds its own listener and removes it when collection ends through awaitClose,
     * so events raised before collection starts are not replayed. trySend never suspends inside a
     * callback; if an event cannot be delivered it is dropped.
     */
    override val downloadEventsFlow: Flow<DownloadEvent> = (
        callbackFlow<DownloadEvent> {
            val listener = object : com.evnorix.ottplayer.offline.listener.OfflineHandlerListener {
                override fun onStateChanged(mediaProvider: StoredMediaProvider, state: DownloadState) {
                    super.onStateChanged(mediaProvider, state)
                    val contentId = mediaProvider.media.id
                    // Any other state yields null and sends no event.
                    val event = when (state) {
                        is DownloadState.Downloading -> DownloadEvent.Progress(contentId, toPercent(state.progress))
                        is DownloadState.Completed -> DownloadEvent.Completed(contentId)
                        is DownloadState.Failed -> DownloadEvent.Failed(contentId)
                        else -> null
                    }
                    event?.let { trySend(it) }
                }

                override fun onError(mediaProvider: StoredMediaProvider, error: OfflineError) {
                    super.onError(mediaProvider, error)
                    trySend(DownloadEvent.Failed(mediaProvider.media.id))
                }

                override fun onCanceled(mediaProvider: StoredMediaProvider) {
                    super.onCanceled(mediaProvider)
                    // A cancellation is reported to collectors as Removed, not Failed.
                    trySend(DownloadEvent.Removed(mediaProvider.media.id))
                }

                private fun toPercent(f: Float): Int {
                    // Treats progress as a fraction and rounds down, so 0.456 gives 45.6 and then
                    // 45.
                    return floor((f * 100).toDouble()).toFloat().toInt()
                }
            }
            offlineHandler.listeners.add(listener)
            awaitClose {
                offlineHandler.listeners.remove(listener)
            }
        }
    )

    override fun clearDownloads() {
        offlineHandler.providers.clear()
    }

    override fun removeDownload(contentId: String) {
        // Only the first provider whose media id matches is removed; an unknown id changes
        // nothing.
        offlineHandler.providers.firstOrNull { provider ->
            provider.media.id == contentId
        }?.let { matchingProvider ->
            offlineHandler.providers.remove(matchingProvider)
        }
    }

    override fun getContentIds(): List<String> {
        return offlineHandler.providers.map { provider ->
            provider.media.id
        }
    }

    override suspend fun getUsedStorage(): Long {
        // The coroutine stays suspended until the registry calls back; a second callback would
        // throw IllegalStateException, because a continuation can be resumed only once.
        return suspendCoroutine { continuation ->
            offlineHandler.calculateUsedStorage(object : DownloadRegistry.StorageCallback {
                override fun onStorageCalculated(size: Long) {
                    continuation.resume(size)
                }
            })
        }
    }

    override suspend fun downloadVideo(playerStream: PlayerStream) {
        suspendCoroutine<Unit> { cont ->
            val streamData = playerDataConverter.convert(playerStream).copy(isOffline = true)
            val provider = NovaMediaProvider(streamData)
            // The storage directory is set on every call before prepare, so the registry writes to
            // whatever StorageUtils reports at that moment.
            offlineHandler.storageDirectory = StorageUtils.getDownloadStorage(context)
            offlineHandler.prepare(provider, object : ResultCallback<DownloadOptions> {
                override fun onError(e: Exception) {
                    // An IllegalArgumentException from prepare is reported as
                    // AlreadyDownloadedException; every other exception reaches the caller
                    // unchanged.
                    if (e is IllegalArgumentException) {
                        cont.resumeWithException(AlreadyDownloadedException())
                    } else {
                        cont.resumeWithException(e)
                    }
                }

                override fun onResult(value: DownloadOptions) {
                    // Filtering edits the prepared options in place, so download receives only the
                    // streams at the chosen height.
                    filterVideoStreams(value)
                    val result = offlineHandler.download(value)
                    // Only DOWNLOAD_STARTED returns normally; any result not listed becomes
                    // DownloadFailedException.
                    when (result) {
                        DownloadRegistry.Result.DOWNLOAD_STARTED -> cont.resume(Unit)
                        DownloadRegistry.Result.ALREADY_STORED -> cont.resumeWithException(AlreadyDownloadedException())
                        DownloadRegistry.Result.LOW_STORAGE -> cont.resumeWithException(LowStorageException())
                        else -> cont.resumeWithException(DownloadFailedException())
                    }
                }

            })
        }
    }

    // Keeps only the video streams that match the preferred video quality.
    private fun filterVideoStreams(value: DownloadOptions) {
        val videoBitrates = value.videoStreams.map { it.resolution.height }
        val filterForResolution = when(userSettingsRepository.downloadsVideoQuality) {
            // Takes the last height in list order, which is the highest only when the streams are
            // sorted in ascending order.
            VideoQuality2.MAXIMUM -> videoBitrates.lastOrNull()
            VideoQuality2.HIGH -> videoBitrates.findClosestResolution(720)
            VideoQuality2.LOW -> videoBitrates.findClosestResolution(360)
        }

        // Every stream at the chosen height is kept. For heights 360, 540 and 1080 with HIGH, 720
        // is absent, the last lower height is 540, and only the 540 streams remain. The target is
        // null only when the list is empty, and then there is nothing to remove.
        value.videoStreams.removeAll { it.resolution.height != filterForResolution }
    }

    // Exact match, else the last lower value, else the first higher value.
    private fun List<Int>.findClosestResolution(targetResolution: Int): Int? {
        // For heights 480 and 1080 with a target of 360, there is no exact match and no lower
        // height, so 480 is returned.
        return find { it == targetResolution }
            ?: filter { it < targetResolution }.lastOrNull()
            ?: filter { it > targetResolution }.firstOrNull()
    }
}
