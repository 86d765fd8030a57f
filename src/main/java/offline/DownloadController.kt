package offline

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.DownloadService
import com.evnorix.ottplayer.offline.DownloadRegistry
import com.evnorix.ottplayer.offline.utils.extensions.allDownloads
import com.evnorix.ottplayer.offline.utils.extensions.averageProgress
import com.evnorix.ottplayer.offline.utils.extensions.mediaProviderId
import kotlin.reflect.KClass

/**
 * The app's hold on the download registry ([downloadHelper]) and on its download service
 * ([serviceClass]), which [startService] runs while downloads go on.
 */
@OptIn(UnstableApi::class)
class DownloadController(val context: Context, val serviceClass: KClass<out BaseDownloadService>) {

    /** How far the download of one media got. */
    class Progress(private val fraction: Float) {
        fun fraction(): Float = fraction
    }

    val downloadHelper: DownloadRegistry get() = DownloadRegistry.obtain()

    /** The progress of each stored media that is downloaded, by its id. */
    fun downloadProgress(): Map<String, Progress> =
        downloadHelper.downloadManager.allDownloads.groupBy { it.mediaProviderId }
            .mapValues { (_, downloads) -> Progress(downloads.averageProgress().takeUnless { it.isNaN() } ?: 0f) }

    fun startService() = DownloadService.start(context, serviceClass.java)
}
