/*
 * Serves downloaded media for playback by wrapping an online media provider. loadOnline first
 * refuses removed content and content with an expired license. It then narrows the online load
 * result to the streams covered by this provider's download requests, and reads them through the
 * download cache with the stored DRM license. Each instance is matched to its registry copy by
 * media id, so the removed and released flags can be checked or set on both. The fields are
 * parcelled with a format version, and older version 2 data is migrated when read.
 */
package com.evnorix.ottplayer.offline

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.offline.DownloadRequest
import com.google.common.collect.ImmutableList
import com.evnorix.ottplayer.MediaProvider
import com.evnorix.ottplayer.OttPlayerFragment
import com.evnorix.ottplayer.model.IndexedStreamKey
import com.evnorix.ottplayer.model.MediaSource2
import com.evnorix.ottplayer.offline.model.DrmLicense
import com.evnorix.ottplayer.offline.model.LicenseException
import com.evnorix.ottplayer.offline.model.LicenseStatus
import com.evnorix.ottplayer.providers.MediaProviderWrapper
import downloads.CacheObserver
import downloads.DownloadCache
import licenses.LicenseExpiredException
import licenses.ProviderInfo
import com.evnorix.ottplayer.utils.DrmHelper
import com.evnorix.ottplayer.utils.extensions.readNullableBoolean
import com.evnorix.ottplayer.utils.extensions.writeBoolean
import java.io.FileInputStream

class StoredMediaProvider: MediaProviderWrapper {
    /**
     * Their ids decide which streams survive in loadOnline, and their stream keys are indexed by
     * position in this list.
     */
    val downloadRequests: MutableList<DownloadRequest>
    var removed: Boolean
    /**
     * The offline license: its expiry check gates playback, and pause releases it once.
     */
    val drmLicense: DrmLicense?
    var expiryTime: Long?

    private val cache: DownloadCache?
        get() {
            val context = fragment?.context ?: return null
            return DownloadCache.getInstance(context)
        }

    val findStoredProvider: StoredMediaProvider?
        get() {
            // Throws IllegalStateException if the registry was never created; returns null when no
            // registered provider has the same media id.
            val registry = DownloadRegistry.instance ?: error("Instance was not created!")
            return registry.providers.firstOrNull { it.media.id == media.id }
        }

    constructor(info: ProviderInfo, requests: ArrayList<DownloadRequest>): super() {
        downloadRequests = requests
        mediaProvider = info.mediaProvider
        drmLicense = info.drmLicense
        expiryTime = null
        removed = false
    }

    /**
     * Both removed content and an expired license fail before any loading, and a successful spec
     * is rebuilt around the downloaded streams only.
     */
    override fun loadOnline(context: Context): MediaProvider.LoadResult {
        if (removed)
            error("Can not play removed StoredMediaProvider.")

        val provider = findStoredProvider
        // This instance and its registry copy must both be live, since either one can carry the
        // removed flag.
        if (provider == null || provider.removed) {
            error("Can not play removed StoredMediaProvider.")
        }

        val cache = DownloadCache.getInstance(context.applicationContext)
        drmLicense?.also {
            // An expired license is returned as a Failure rather than thrown; a LicenseException
            // raised by the check is returned the same way.
            try {
                if (it.state(context) is LicenseStatus.Expired) {
                    return MediaProvider.LoadResult.Failure(LicenseExpiredException())
                }
            } catch (m: LicenseException) {
                return MediaProvider.LoadResult.Failure(m)
            }
        }

        // The cached thumbnail file is decoded only when no bitmap is held yet.
        if (bitmap == null) {
            val file = cache.fileFor(this)
            if (file.exists()) {
                bitmap = FileInputStream(file).use { BitmapFactory.decodeStream(it) }
            }
        }
        // bitmap stays non-null while super.loadOnline runs; afterwards an identity check against
        // the shared placeholder resets it to null, while a bitmap assigned during the call is
        // kept.
        if (bitmap == null) {
            bitmap = placeholderBitmap
        }
        val result = super.loadOnline(context)
        if (bitmap === placeholderBitmap) {
            bitmap = null
        }
        // Only a DefaultMediaItemSpec is rewritten; any other result, such as a Failure, is
        // returned unchanged.
        if (result is MediaProvider.LoadResult.DefaultMediaItemSpec) {
            // Skipped when fileLock returns null; otherwise unlock runs once the scan has
            // finished.
            fileLock()?.run {
                val files = cache.files(this@StoredMediaProvider)
                val regex = Regex("^.*?\\.([0-9]+).webp")
                val bitmaps = SparseArray<Bitmap>().apply {
                    files.forEach { file ->
                        val groupVs = regex.find(file.name)?.groups?.get(1)?.value
                        if (null != groupVs) {
                            val groupV = Integer.parseInt(groupVs)
                            runCatching {
                                FileInputStream(file).use { BitmapFactory.decodeStream(it) }?.run {
                                    this@apply.put(groupV, this)
                                }
                            }
                        }
                    }
                }
                unlock()
            }
            val stored = loadCached(context) as? MediaProvider.LoadResult.DefaultMediaItemSpec
            val storedExpiry = stored?.metadata?.expiryTime
            // This instance's own expiryTime takes precedence over the one in the fresh result
            // metadata.
            val expiry = expiryTime ?: result.metadata?.expiryTime
            // The later of both expiry times wins
            val latestExpiry = if (expiry != null) {
                // For example, a stored expiry of 100 and an expiry of 200 give 200; a null expiry
                // falls back to the stored value, and two nulls give null.
                storedExpiry?.run {
                    maxOf(storedExpiry, expiry)
                } ?: expiry
            } else storedExpiry
            with(result) {
                if (drmData != null) {
                    drmLicense?.also {
                        // Puts the stored license on a session manager in playback mode, so
                        // playback uses the downloaded license.
                        val drmSessionManager = DrmHelper.createDrmSessionManager(context, drmData, null)
                        drmSessionManager.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, it.license)
                    }
                }
                val trimmed = items.toMutableList()
                // Keeps only media streams whose registry request id matches one of the download
                // requests; every other item is dropped.
                trimmed.retainAll { stream ->
                    downloadRequests.any { req ->
                        stream is MediaSource2.MediaStream && req.id == DownloadRegistry.requestId(media, stream)
                    }
                }
                // Each key carries the position of its request, so keys from request 0 and request
                // 1 stay distinguishable.
                val streamKeys = downloadRequests.flatMapIndexed { index, req ->
                    req.streamKeys.map {
                        IndexedStreamKey(index, it.periodIndex, it.groupIndex, it.streamIndex)
                    }
                }
                // Throws IllegalStateException when no downloaded stream matched.
                check(trimmed.isNotEmpty()) { "MediaProvider integrity was breached. Function 'loadOnline' probably updated cached state." }
                val config = MediaProvider.Config(latestExpiry, metadata?.url, metadata?.token, streamKeys)
                // The cache's source factory is passed as a lambda, so it is read when the spec is
                // used, not now.
                return MediaProvider.LoadResult.DefaultMediaItemSpec(
                    trimmed,
                    drmData,
                    { cache.sourceFactory },
                    config
                )
            }
        } else {
            return result
        }
    }

    override fun isOffline(): Boolean {
        return false
    }

    /**
     * Ignores mediaProvider and expiryTime; hashCode mirrors the same three fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoredMediaProvider) return false
        if (downloadRequests != other.downloadRequests) return false
        if (removed != other.removed) return false
        if (drmLicense != other.drmLicense) return false

        return true
    }

    override fun hashCode(): Int {
        var result = downloadRequests.hashCode()
        result = 31 * result + removed.hashCode()
        result = 31 * result + (drmLicense?.hashCode() ?: 0)
        return result
    }

    /**
     * Removes the download observer that attach registered.
     */
    override fun detach() {
        this.cache?.release()
        fragment?.downloadListeners?.remove(observer)
        super.detach()
    }

    override fun pause() {
        super.pause()
        // Runs only for a license that is held and not yet released. The registry copy is marked
        // as well, so both instances agree, and then the cache is released.
        if (drmLicense?.released == false) {
            drmLicense.released = true
            val provider = findStoredProvider
            provider?.drmLicense?.released = true
            cache?.release()
        }
    }

    override fun attach(fragment: OttPlayerFragment) {
        super.attach(fragment)
        fragment.downloadListeners.add(observer)
    }

    /**
     * Writes format version 3; the Parcel constructor reads the fields back in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(3)
        parcel.writeParcelable(mediaProvider, flags)
        parcel.writeParcelableArray(downloadRequests.toTypedArray(), 0)
        parcel.writeBoolean(removed)
        parcel.writeParcelable(drmLicense, flags)
        // Long.MIN_VALUE marks a null expiry and is mapped back to null when read.
        parcel.writeLong(expiryTime ?: Long.MIN_VALUE)
    }

    override fun toString(): String {
        return "StoredMediaProvider(mediaProvider: $mediaProvider)"
    }

    /**
     * Version 1 data is refused and version 2 data is migrated below; any other version is read as
     * it is.
     */
    constructor(parcel: Parcel): super() {
        val version = parcel.readInt()
        if (version == 1) {
            error("Incompatible version of stored data")
        }
        mediaProvider = parcel.readParcelable(MediaProvider::class.java.classLoader)!!
        downloadRequests = parcel.readParcelableArray(DownloadRequest::class.java.classLoader)
            ?.map {
                it as DownloadRequest
            }?.toTypedArray()!!.toMutableList()
        removed = parcel.readNullableBoolean()!!
        drmLicense = parcel.readParcelable(DrmLicense::class.java.classLoader)
        expiryTime = parcel.readLong().takeUnless { it == Long.MIN_VALUE }
        // Version 2 requests are rebuilt with a DASH mime type and their stream keys, or an empty
        // list when they have none; no other request field is carried over.
        if (version == 2) {
            downloadRequests.indices.forEach { i ->
                with (downloadRequests[i]) {
                    downloadRequests[i] = DownloadRequest.Builder(id, uri)
                        .setMimeType("application/dash+xml")
                        .setStreamKeys(streamKeys.takeIf { it != null } ?: ImmutableList.of())
                        .build()
                }
            }
        }
    }

    /**
     * Property initialisers run before either constructor body, so the observer exists for attach
     * and detach even though it is declared down here.
     */
    private val observer = CacheObserver(this)

    companion object CREATOR : Parcelable.Creator<StoredMediaProvider> {
        override fun createFromParcel(parcel: Parcel): StoredMediaProvider {
            return StoredMediaProvider(parcel)
        }

        override fun newArray(size: Int): Array<StoredMediaProvider?> {
            return arrayOfNulls(size)
        }

        // A shared 1x1 bitmap used only as an identity marker inside loadOnline.
        val placeholderBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
    }
}
