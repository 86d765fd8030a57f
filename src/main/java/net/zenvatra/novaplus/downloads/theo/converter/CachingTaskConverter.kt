/*
 * Maps caching tasks from the cache API into the app's download model, translating each task
 * status one-to-one and dropping tasks that have no content id.
 */
package net.zenvatra.novaplus.downloads.theo.converter

import com.valsafen.android.api.cache.CachingTask
import com.valsafen.android.api.cache.CachingTaskStatus
import net.zenvatra.novaplus.downloads.theo.model.DownloadItem
import net.zenvatra.novaplus.downloads.theo.utils.contentId
import net.zenvatra.novaplus.downloads.theo.utils.progress

class CachingTaskConverter {

    /**
     * The when has no else branch, so every CachingTaskStatus value needs its own case here.
     */
    fun toStatus(status: CachingTaskStatus): DownloadItem.DownloadStatus {
        return when (status) {
            CachingTaskStatus.IDLE -> DownloadItem.DownloadStatus.IdleStatus
            CachingTaskStatus.LOADING -> DownloadItem.DownloadStatus.LoadingStatus
            CachingTaskStatus.DONE -> DownloadItem.DownloadStatus.DoneStatus
            CachingTaskStatus.ERROR -> DownloadItem.DownloadStatus.ErrorStatus
            CachingTaskStatus.EVICTED -> DownloadItem.DownloadStatus.EvictedStatus
        }
    }

    /**
     * Returns null when contentId is null, so only tasks whose source metadata carries a
     * content_id become items; progress is percentageCached times 100, truncated to an Int.
     */
    fun toModel(task: CachingTask): DownloadItem? {
        // handle the case where there is no content id (for some reason)
        return task.contentId?.let { id ->
            DownloadItem(
                id = id,
                progress = task.progress,
                status = toStatus(task.status),
            )
        }
    }
}
