package com.evnorix.ottplayer.offline

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcel
import com.evnorix.ottplayer.offline.utils.extensions.deleteRecursively
import com.evnorix.ottplayer.utils.extensions.readParcelable
import com.evnorix.ottplayer.utils.extensions.unmarshallBytes
import downloads.DownloadCache
import java.io.File
import java.util.function.Consumer

/**
 * Keeps the stored media of the download registry on disk: each one as a parcel in the providers
 * directory, with its cover and files in the download cache.
 */
class OfflineManager(private val context: Context) {
    private val registry = DownloadRegistry.obtain()
    private var cache: DownloadCache? = null

    /** Told about a stored media whose download has been removed. */
    var providerCallback: Consumer<StoredMediaProvider>? = null

    private fun cache() = cache ?: DownloadCache.getInstance(context).also { cache = it }

    private fun fileOf(provider: StoredMediaProvider) = File(providersDirectory(registry), "${provider.media.id}.parcel")

    fun saveProvider(provider: StoredMediaProvider) {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(provider, 0)
            fileOf(provider).apply { parentFile?.mkdirs() }.writeBytes(parcel.marshall())
        } finally {
            parcel.recycle()
        }
        provider.getThumbnail()?.let { cover ->
            cache().fileFor(provider).apply { parentFile?.mkdirs() }.outputStream().use {
                @Suppress("DEPRECATION")
                cover.compress(Bitmap.CompressFormat.WEBP, 90, it)
            }
        }
    }

    /** Makes [provider] one of the registry's stored media. */
    fun restoreProvider(provider: StoredMediaProvider) {
        registry.publish(provider)
    }

    fun removeProvider(provider: StoredMediaProvider) {
        fileOf(provider).delete()
    }

    fun deleteProviderFiles(provider: StoredMediaProvider) {
        val lock = provider.fileLock() ?: return
        try {
            cache().fileFor(provider).delete()
            cache().files(provider).forEach { it.deleteRecursively() }
        } finally {
            lock.unlock()
        }
    }

    fun releaseResources() {
        cache?.release()
        cache = null
    }

    companion object {
        fun providersDirectory(registry: DownloadRegistry) = File(registry.storageDirectory, "providers")

        /** Reads the stored media that an earlier run saved. */
        fun readProviders(registry: DownloadRegistry): List<StoredMediaProvider> =
            providersDirectory(registry).listFiles().orEmpty().mapNotNull { file ->
                val parcel = Parcel.obtain()
                try {
                    parcel.unmarshallBytes(file.readBytes())
                    parcel.readParcelable<StoredMediaProvider>()
                } catch (e: Exception) {
                    null
                } finally {
                    parcel.recycle()
                }
            }
    }
}
