package net.zenvatra.novaplus.player.cra.offline

import android.content.Context
import com.evnorix.ottplayer.offline.StoredMediaProvider
import com.evnorix.ottplayer.offline.j
import com.evnorix.ottplayer.offline.model.a
import com.evnorix.ottplayer.offline.model.c
import com.evnorix.ottplayer.offline.model.e
import com.evnorix.ottplayer.utils.d
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.s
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
import net.zenvatra.novaplus.player.cra.media.NovaMediaProvider
import net.zenvatra.novaplus.player.cra.model.converter.PlayerDataConverter
import net.zenvatra.novaplus.streams.model.PlayerStream
import net.zenvatra.novaplus.user.model.repository.UserSettingsRepository
import net.zenvatra.novaplus.utils.StorageUtils

class CraVideoDownloaderImpl(
    private val offlineHandler: j,
    private val playerDataConverter: PlayerDataConverter,
    private val userSettingsRepository: UserSettingsRepository,
    private val context: Context,
) : Downloader {

    override val downloadEventsFlow: Flow<DownloadEvent> = s.a(
        callbackFlow<DownloadEvent> {
            val listener = object : com.evnorix.ottplayer.offline.listener.a {
                override fun b(mediaProvider: StoredMediaProvider, state: e) {
                    super.b(mediaProvider, state)
                    val contentId = mediaProvider.U().a
                    val event = when (state) {
                        is e.b -> DownloadEvent.Progress(contentId, toPercent(state.a))
                        is e.a -> DownloadEvent.Completed(contentId)
                        is e.c -> DownloadEvent.Failed(contentId)
                        else -> null
                    }
                    // States other than b, a and c send nothing. trySend does not suspend, so a
                    // full or closed channel drops the event.
                    event?.let { trySend(it) }
                }

                override fun f(mediaProvider: StoredMediaProvider, error: c) {
                    super.f(mediaProvider, error)
                    trySend(DownloadEvent.Failed(mediaProvider.U().a))
                }

                override fun c(mediaProvider: StoredMediaProvider) {
                    super.c(mediaProvider)
                    trySend(DownloadEvent.Removed(mediaProvider.U().a))
                }

                private fun toPercent(f: Float): Int {
                    // floor keeps 0.999 at 99, so 100 appears only at a full value of 1.0.
                    return floor((f * 100).toDouble()).toFloat().toInt()
                }
            }
            offlineHandler.h_3.add(listener)
            // Removes the listener when the collector stops. Each collection registers its own
            // listener.
            awaitClose {
                offlineHandler.h_3.remove(listener)
            }
        }
    )

    override fun clearDownloads() {
        offlineHandler.d_3.p().clear()
    }

    override fun removeDownload(contentId: String) {
        // Only the first matching provider is removed. If nothing matches, the call does nothing.
        offlineHandler.d_3.p().firstOrNull { provider ->
            provider.U().a == contentId
        }?.let { matchingProvider ->
            offlineHandler.d_3.p().remove(matchingProvider)
        }
    }

    override fun getContentIds(): List<String> {
        return offlineHandler.d_3.p().map { provider ->
            provider.U().a
        }
    }

    override suspend fun getUsedStorage(): Long {
        return suspendCoroutine { continuation ->
            offlineHandler.E(object : j.f {
                override fun a(size: Long) {
                    continuation.resume(size)
                }
            })
        }
    }

    override suspend fun downloadVideo(playerStream: PlayerStream) {
        suspendCoroutine<Unit> { cont ->
            val streamData = playerDataConverter.convert(playerStream).copy(isOffline = true, isDownload = true)
            val provider = NovaMediaProvider(streamData)
            offlineHandler.M(StorageUtils.getDownloadStorage(context))
            offlineHandler.C(provider, object : d<a> {
                override fun a(e: Exception) {
                    // An IllegalArgumentException from C is reported as
                    // AlreadyDownloadedException. Other errors pass through unchanged.
                    if (e is IllegalArgumentException) {
                        cont.resumeWithException(AlreadyDownloadedException())
                    } else {
                        cont.resumeWithException(e)
                    }
                }

                override fun b(value: a) {
                    // Must run before t so that only the kept streams are passed on to be stored.
                    filterVideoStreams(value)
                    val result = offlineHandler.t(value)
                    when (result) {
                        j.d.DOWNLOAD_STARTED -> cont.resume(Unit)
                        j.d.ALREADY_STORED -> cont.resumeWithException(AlreadyDownloadedException())
                        j.d.LOW_STORAGE -> cont.resumeWithException(LowStorageException())
                        else -> cont.resumeWithException(DownloadFailedException())
                    }
                }

            })
        }
    }

    // Keeps only the video streams that match the preferred video quality.
    private fun filterVideoStreams(value: a) {
        val videoBitrates = value.f_3.map { it.g.b }
        val filterForResolution = when(userSettingsRepository.getVideoQuality()) {
            // Takes the last entry, so the result depends on the order of f_3.
            VideoQuality2.MAXIMUM -> videoBitrates.lastOrNull()
            VideoQuality2.HIGH -> videoBitrates.findClosestResolution(720)
            VideoQuality2.LOW -> videoBitrates.findClosestResolution(360)
        }

        // When the list is empty, filterForResolution is null and there is nothing to remove.
        // Otherwise only entries equal to the chosen bitrate value remain, and every duplicate of
        // that value is kept.
        value.f_3.removeAll { it.g.b != filterForResolution }
    }

    // Exact match, else the last lower value, else the first higher value.
    private fun List<Int>.findClosestResolution(targetResolution: Int): Int? {
        // With [240, 480, 1080] and target 720 this gives 480, and with target 360 it gives 240.
        // With [1080] and target 720 it falls through to 1080. It returns null only for an empty
        // list.
        return find { it == targetResolution }
            ?: filter { it < targetResolution }.lastOrNull()
            ?: filter { it > targetResolution }.firstOrNull()
    }
}
