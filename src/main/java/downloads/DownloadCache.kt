package downloads

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import com.evnorix.ottplayer.offline.DownloadRegistry
import com.evnorix.ottplayer.offline.StoredMediaProvider
import java.io.File

/**
 * The downloaded media in the registry's storage directory: the cache of their streams and the
 * files kept per media, such as the cover. It stays open while anyone uses it: each
 * [getInstance] counts as a use, each [release] ends one.
 */
@OptIn(UnstableApi::class)
class DownloadCache private constructor(context: Context, directory: File) {
    val databaseProvider = StandaloneDatabaseProvider(context)

    val cache = SimpleCache(File(directory, "cache"), NoOpCacheEvictor(), databaseProvider)

    /** Reads the streams from the cache only, without the network. */
    val sourceFactory: DataSource.Factory = CacheDataSource.Factory()
        .setCache(cache)
        .setCacheWriteDataSinkFactory(null)

    private val filesDirectory = File(directory, "files")

    private var users = 0

    fun fileFor(provider: StoredMediaProvider): File = File(filesDirectory, "${provider.media.id}.webp")

    fun files(provider: StoredMediaProvider): List<File> =
        File(filesDirectory, provider.media.id).listFiles()?.toList().orEmpty()

    fun release() = synchronized(DownloadCache) {
        if (--users <= 0) {
            cache.release()
            databaseProvider.close()
            if (instance === this) instance = null
        }
    }

    companion object {
        private var instance: DownloadCache? = null

        fun getInstance(context: Context): DownloadCache = synchronized(this) {
            val cache = instance ?: DownloadCache(
                context.applicationContext,
                DownloadRegistry.obtain().storageDirectory
            ).also { instance = it }
            cache.users++
            cache
        }
    }
}
