/*
 * Keeps the media stored for offline playback and drives their downloads through one lazily built
 * Media3 DownloadManager. prepare loads a provider's media on a background thread and prepares a
 * DownloadHelper for each stream, then hands back DownloadOptions. download turns the tracks left
 * in those options into one request per stream and adds them to the manager. The stored list holds
 * the registry's state. providers wraps it, so each add or remove through providers publishes a
 * new snapshot to storedProviders, and a removal also removes the downloads. The manager's
 * listener turns download changes into per-media states, errors, pauses and barriers for the
 * listeners, while a main-thread task polls progress during downloads.
 */
package com.evnorix.ottplayer.offline

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.scheduler.Requirements
import com.evnorix.ottplayer.MediaProvider
import com.evnorix.ottplayer.MediaProvider.LoadResult
import com.evnorix.ottplayer.model.MediaInfo
import com.evnorix.ottplayer.model.MediaSource2
import com.evnorix.ottplayer.offline.listener.OfflineHandlerListener
import com.evnorix.ottplayer.offline.log.OfflineHandlerLogger
import com.evnorix.ottplayer.offline.model.Barrier
import com.evnorix.ottplayer.offline.model.DownloadOptions
import com.evnorix.ottplayer.offline.model.DownloadState
import com.evnorix.ottplayer.offline.model.OfflineError
import com.evnorix.ottplayer.offline.utils.DrmLicenseManager
import com.evnorix.ottplayer.offline.utils.extensions.allDownloads
import com.evnorix.ottplayer.offline.utils.extensions.averageProgress
import com.evnorix.ottplayer.offline.utils.extensions.calculateSize
import com.evnorix.ottplayer.offline.utils.extensions.getAudioStreams
import com.evnorix.ottplayer.offline.utils.extensions.getSubtitlesStreams
import com.evnorix.ottplayer.offline.utils.extensions.getVideoStreams
import com.evnorix.ottplayer.offline.utils.extensions.isDownloading
import com.evnorix.ottplayer.offline.utils.extensions.isDownloadingFor
import com.evnorix.ottplayer.offline.utils.extensions.mediaProviderId
import com.evnorix.ottplayer.utils.ListenerCollection
import com.evnorix.ottplayer.utils.ResultCallback
import com.evnorix.ottplayer.utils.extensions.getUserAgent2
import com.evnorix.ottplayer.utils.extensions.runOnMainThread
import com.evnorix.ottplayer.utils.extensions.startBackgroundThread
import com.evnorix.ottplayer.utils.extensions.toUri
import com.evnorix.ottplayer.utils.extensions.useScope
import com.evnorix.ottplayer.utils.upstream.UpstreamDataSourceFactory
import downloads.DownloadCache
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import licenses.ProviderInfo
import observable.FilteredObservableArrayList

/**
 * The media stored for offline playback: it prepares and runs their downloads and keeps them
 * across runs. [initialize] creates it once; [obtain] returns it.
 */
@OptIn(UnstableApi::class)
class DownloadRegistry private constructor(private val context: Context) {

    /**
     * download checks these in order: the stored ids first, then the free space, and only then
     * does it add requests.
     */
    enum class Result {
        DOWNLOAD_STARTED,
        ALREADY_STORED,
        LOW_STORAGE
    }

    /**
     * calculateUsedStorage calls this on the main thread, with the size in bytes.
     */
    fun interface StorageCallback {
        fun onStorageCalculated(size: Long)
    }

    /**
     * The manager listener, the progress task and remove's callback all report to these listeners.
     */
    val listeners: MutableCollection<OfflineHandlerListener> = ListenerCollection(HashSet())

    /** Where the downloads are kept. It has to be set before the first download. */
    var storageDirectory: File = File(context.getExternalFilesDir(null) ?: context.filesDir, "downloads").apply { mkdirs() }

    /**
     * The list behind providers. Registry code also reads it directly and initialize fills it
     * directly, so those changes fire no add event.
     */
    private val stored = ArrayList<StoredMediaProvider>()
    /**
     * Holds a copy of stored that is replaced on each change, so collectors of storedProviders
     * always get a new list object.
     */
    private val published = MutableStateFlow<List<StoredMediaProvider>>(emptyList())

    val storedProviders: StateFlow<List<StoredMediaProvider>> = published

    /** The stored media; removing one removes its download. */
    val providers: MutableList<StoredMediaProvider> = FilteredObservableArrayList(
        stored,
        object : FilteredObservableArrayList.DefaultFactory() {
            // Each add through providers publishes a fresh snapshot.
            override fun createAdded(added: Any?) {
                published.value = stored.toList()
            }

            // The snapshot is published first, and then the removed media's downloads and files
            // are dropped.
            override fun createRemoved(removed: Any?) {
                published.value = stored.toList()
                remove(removed as StoredMediaProvider)
            }
        }
    )

    /**
     * The manager and every DownloadHelper share this factory. It is built on first use with the
     * app's user agent.
     */
    private val upstreamFactory by lazy { UpstreamDataSourceFactory(context, context.getUserAgent2()) }

    /**
     * Built on first access over the shared download cache, with a pool of two threads for the
     * downloads. The listener is attached before resumeDownloads clears any manual pause.
     */
    val downloadManager: DownloadManager by lazy {
        val cache = DownloadCache.getInstance(context)
        DownloadManager(context, cache.databaseProvider, cache.cache, upstreamFactory, Executors.newFixedThreadPool(2)).apply {
            addListener(managerListener)
            resumeDownloads()
        }
    }

    private val progressHandler = Handler(Looper.getMainLooper())
    /**
     * Reports once and then posts itself again every second while the manager is downloading. It
     * stops by itself after a run that finds nothing downloading.
     */
    private val progressTask = object : Runnable {
        override fun run() {
            reportProgress()
            if (downloadManager.isDownloading) progressHandler.postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    private val managerListener = object : DownloadManager.Listener {
        override fun onDownloadChanged(manager: DownloadManager, download: Download, finalException: Exception?) {
            // Downloads whose media is not in stored yet are ignored here. publish replays the
            // latest of them once the media is added.
            val provider = stored.firstOrNull { it.media.id == download.mediaProviderId } ?: return
            // These are all the downloads of this media, one per stream.
            val downloads = manager.allDownloads.filter { it.mediaProviderId == provider.media.id }
            when {
                // A failure of this download wins. Otherwise the media counts as Completed only
                // when all of its streams are complete. For example, with one stream completed and
                // one queued, the else branch runs and progress is polled.
                download.state == Download.STATE_FAILED -> {
                    listeners.forEach { it.onError(provider, OfflineError(finalException)) }
                    notifyState(provider, DownloadState.Failed)
                }
                downloads.all { it.state == Download.STATE_COMPLETED } -> notifyState(provider, DownloadState.Completed)
                else -> {
                    // Removing the task before posting it keeps one copy queued, so a burst of
                    // changes starts only one polling loop.
                    progressHandler.removeCallbacks(progressTask)
                    progressHandler.post(progressTask)
                }
            }
        }

        // Pausing and resuming apply to the whole manager, so every listener hears about it with
        // no media attached.
        override fun onDownloadsPausedChanged(manager: DownloadManager, downloadsPaused: Boolean) {
            listeners.forEach { if (downloadsPaused) it.onPaused() else it.onResumed() }
        }

        // Turns the bitmask of unmet requirements into barriers, in a fixed order. For example, a
        // mask with the NETWORK and DEVICE_CHARGING bits yields NETWORK then CHARGING. An empty
        // list means nothing is holding the downloads back.
        override fun onRequirementsStateChanged(manager: DownloadManager, requirements: Requirements, notMetRequirements: Int) {
            val barriers = listOfNotNull(
                Barrier.NETWORK.takeIf { notMetRequirements and Requirements.NETWORK != 0 },
                Barrier.UNMETERED_NETWORK.takeIf { notMetRequirements and Requirements.NETWORK_UNMETERED != 0 },
                Barrier.CHARGING.takeIf { notMetRequirements and Requirements.DEVICE_CHARGING != 0 },
                Barrier.IDLE.takeIf { notMetRequirements and Requirements.DEVICE_IDLE != 0 },
                Barrier.STORAGE.takeIf { notMetRequirements and Requirements.DEVICE_STORAGE_NOT_LOW != 0 },
            )
            listeners.forEach { it.onBarriersChanged(barriers) }
        }
    }

    /**
     * Loads [provider]'s media and prepares its download on a background thread. A media that is
     * stored already fails with an [IllegalArgumentException].
     */
    fun prepare(provider: MediaProvider, callback: ResultCallback<DownloadOptions>) {
        // Loading the media, preparing the helpers and fetching the license all block, so the
        // whole sequence runs off the main thread.
        startBackgroundThread("DownloadRegistry") {
            // Tracks every helper created so far, so a failure at any step can release all of
            // them.
            val helpers = ArrayList<DownloadHelper>()
            try {
                // Reads the published snapshot, because stored is changed on the main thread while
                // this runs on a background thread.
                require(published.value.none { it.media.id == provider.mediaInfo.id }) { "${provider.mediaInfo.id} is stored already" }
                // A Failure throws its exception into the catch below, which passes it to the
                // callback's onError.
                val spec = when (val result = provider.loadOnline(context)) {
                    is LoadResult.DefaultMediaItemSpec -> result
                    is LoadResult.Failure -> throw result.exception
                }
                // Only MediaStream items are downloaded, and any other kind of source is dropped.
                // A stream's position in this list later becomes the manifest index of its tracks.
                val streams = spec.items.filterIsInstance<MediaSource2.MediaStream>().map { stream ->
                    val item = MediaItem.Builder().setUri(stream.url).setMimeType(stream.type.mimeType).build()
                    stream to DownloadHelper.forMediaItem(context, item, DefaultRenderersFactory(context), upstreamFactory).also { helpers += it }
                }
                // Only adaptive streams offer tracks to choose; a progressive one is downloaded whole.
                val tracked = streams.mapIndexedNotNull { index, (_, helper) -> (index to helper).takeIf { prepareHelper(helper) } }
                // A license is fetched only when the provider has DRM data and the first stream's
                // manifest is DASH. In every other case it is null.
                val license = spec.drmData?.let { drmData ->
                    (streams.firstOrNull()?.second?.manifest as? DashManifest)?.let { manifest ->
                        DrmLicenseManager(DefaultHttpDataSource.Factory().setUserAgent(context.getUserAgent2()))
                            .fetchLicense(drmData, manifest)
                    }
                }
                // Each track is tagged with the index of its stream. For example, the audio tracks
                // of the second stream get manifestIndex 1, so download can give each request only
                // the keys of its own stream.
                val options = DownloadOptions(
                    provider,
                    streams,
                    license,
                    tracked.flatMap { (index, helper) -> helper.getAudioStreams().onEach { it.manifestIndex = index } }.toMutableList(),
                    tracked.flatMap { (index, helper) -> helper.getVideoStreams(null).onEach { it.manifestIndex = index } }.toMutableList(),
                    tracked.flatMap { (index, helper) -> helper.getSubtitlesStreams().onEach { it.manifestIndex = index } }.toMutableList(),
                )
                // On success the helpers are not released here. They live on in options.streams,
                // and download releases them.
                runOnMainThread { callback.onResult(options) }
            } catch (e: Exception) {
                // Helpers are released on any failure, including the already-stored check and a
                // prepare error.
                helpers.forEach { it.release() }
                runOnMainThread { callback.onError(e) }
            }
        }
    }

    /**
     * Starts the download of the tracks left in [options] and stores the media.
     */
    fun download(options: DownloadOptions): Result {
        val media = options.mediaProvider.mediaInfo
        // Compares against stored, which publish appends to, so calling download again for the
        // same media returns ALREADY_STORED.
        if (stored.any { it.media.id == media.id }) return Result.ALREADY_STORED
        // Requires at least MIN_FREE_SPACE_BYTES of usable space in storageDirectory. For example,
        // with 40 MiB free it returns LOW_STORAGE and adds no request.
        if (storageDirectory.usableSpace < MIN_FREE_SPACE_BYTES) return Result.LOW_STORAGE
        val tracks = options.audioStreams + options.videoStreams + options.subtitlesStreams
        // Builds one request per stream, with the id mediaId/streamId. Each request carries the
        // stream keys of the tracks whose manifestIndex equals that stream's index, so tracks
        // removed from options are left out. For a stream with no keys, the manager downloads the
        // whole stream.
        val requests = options.streams.mapIndexed { index, (stream, _) ->
            DownloadRequest.Builder(requestId(media, stream), stream.url.toUri())
                .setMimeType(stream.type.mimeType)
                .setStreamKeys(tracks.filter { it.manifestIndex == index }.map { it.streamKey })
                .setKeySetId(options.drmLicense?.license)
                .setData(media.id.toByteArray())
                .build()
        }
        // The helpers are not needed once the requests are built.
        options.streams.forEach { (_, helper) -> helper.release() }
        val provider = StoredMediaProvider(ProviderInfo(options.mediaProvider, options.drmLicense), ArrayList(requests))
        // The new provider is not put in stored here. Until it is published, the listener ignores
        // these downloads.
        requests.forEach { downloadManager.addDownload(it) }
        startBackgroundThread("DownloadRegistry", ThreadExitCleaner(ManagerFactory(context), provider))
        return Result.DOWNLOAD_STARTED
    }

    /** Reports the bytes that the downloads take, from a background thread. */
    fun calculateUsedStorage(callback: StorageCallback) {
        // Walking the directory can take a while, so it runs in the background and only the result
        // goes back to the main thread.
        startBackgroundThread("DownloadRegistry") {
            val size = storageDirectory.calculateSize()
            runOnMainThread { callback.onStorageCalculated(size) }
        }
    }

    /**
     * Posted to the main thread, so stored only changes there. A provider whose id is stored
     * already is ignored, which makes publishing twice harmless.
     */
    internal fun publish(provider: StoredMediaProvider) = runOnMainThread {
        if (stored.none { it.media.id == provider.media.id }) {
            // Adding through providers fires createAdded, which publishes the new snapshot.
            providers.add(provider)
            // A download that changed before its media was published is reported now.
            downloadManager.allDownloads.lastOrNull { it.mediaProviderId == provider.media.id }
                ?.let { managerListener.onDownloadChanged(downloadManager, it, null) }
        }
    }

    /**
     * Runs after the provider has left stored through providers. It flags the provider, removes
     * each of its requests from the manager, and starts a background thread. That thread's manager
     * reports the removal through providerCallback, which calls onCanceled on the main thread.
     */
    private fun remove(provider: StoredMediaProvider) {
        provider.removed = true
        provider.downloadRequests.forEach { downloadManager.removeDownload(it.id) }
        val manager = ManagerFactory(context)
        manager.providerCallback = java.util.function.Consumer { removed ->
            runOnMainThread { listeners.forEach { it.onCanceled(removed) } }
        }
        startBackgroundThread("DownloadRegistry", ThreadExitNotifier(manager, provider))
    }

    /**
     * For each stored media with a running download, averages the progress of all its downloads. A
     * NaN average is not reported.
     */
    private fun reportProgress() {
        stored.filter { downloadManager.isDownloadingFor(it) }.forEach { provider ->
            val progress = downloadManager.allDownloads.filter { it.mediaProviderId == provider.media.id }.averageProgress()
            if (!progress.isNaN()) notifyState(provider, DownloadState.Downloading(progress))
        }
    }

    private fun notifyState(provider: StoredMediaProvider, state: DownloadState) {
        listeners.forEach { it.onStateChanged(provider, state) }
    }

    /** Prepares [helper] and returns if it offers tracks to choose. */
    private fun prepareHelper(helper: DownloadHelper): Boolean {
        // The results are read after useScope returns. Each callback sets one of them and counts
        // the scope down once.
        var error: Exception? = null
        var tracksInfo = false
        useScope(1) { scope ->
            runOnMainThread {
                // The helper is prepared on the main thread, and its callbacks arrive there.
                helper.prepare(object : DownloadHelper.Callback {
                    override fun onPrepared(helper: DownloadHelper, tracksInfoAvailable: Boolean) {
                        tracksInfo = tracksInfoAvailable
                        scope.countDown()
                    }

                    override fun onPrepareError(helper: DownloadHelper, e: java.io.IOException) {
                        error = e
                        scope.countDown()
                    }
                })
            }
        }
        // A prepare error is rethrown on the calling thread, so prepare's catch releases the
        // helpers and reports the error.
        error?.let { throw it }
        return tracksInfo
    }

    companion object {
        private const val PROGRESS_INTERVAL_MS = 1000L
        /**
         * 50 MiB, that is 50 × 1024 × 1024 = 52,428,800 bytes.
         */
        private const val MIN_FREE_SPACE_BYTES = 50L * 1024 * 1024

        /**
         * Set once by initialize. Only this class can change it.
         */
        var instance: DownloadRegistry? = null
            private set

        /** Creates the registry with the media that an earlier run stored. */
        fun initialize(context: Context): DownloadRegistry = instance ?: DownloadRegistry(context.applicationContext).also { registry ->
            instance = registry
            // Only the first call reaches here, and instance is already set at this point, so code
            // run from here can call obtain. Later calls return the existing registry unchanged.
            OfflineHandlerLogger.attachListener(registry)
            // The saved media go straight into stored, so no add event fires. They are read from
            // the default storageDirectory, because a caller can only change it after initialize
            // returns. readProviders skips files that fail to parse.
            registry.stored += OfflineManager.readProviders(registry)
            // Publishes the restored media once, since filling stored directly fired no event.
            registry.published.value = registry.stored.toList()
        }

        /**
         * Throws IllegalStateException if initialize has not run.
         */
        fun obtain(): DownloadRegistry = checkNotNull(instance) { "DownloadRegistry.initialize was not called" }

        /** The id of the download of [stream] of the media [media]. */
        fun requestId(media: MediaInfo, stream: MediaSource2.MediaStream) = "${media.id}/${stream.id}"
    }
}
