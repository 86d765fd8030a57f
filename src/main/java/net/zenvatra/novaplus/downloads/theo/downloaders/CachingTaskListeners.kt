/*
 * Keeps one progress listener and one state-change listener per caching task, keyed by the task's
 * content id, and sends both kinds of event to one change callback. track calls untrack first, so
 * tracking the same task again replaces its listeners instead of stacking them. untrack needs the
 * task object itself to detach the stored listeners from it. Tasks without a content id are
 * ignored by both methods.
 */
package net.zenvatra.novaplus.downloads.theo.downloaders

import com.valsafen.android.api.cache.CachingTask
import com.valsafen.android.api.event.EventListener
import com.valsafen.android.api.event.cache.task.CachingTaskEventTypes
import com.valsafen.android.api.event.cache.task.CachingTaskProgressEvent
import com.valsafen.android.api.event.cache.task.CachingTaskStateChangeEvent
import net.zenvatra.novaplus.downloads.theo.utils.contentId

class CachingTaskListeners {

    /**
     * Keyed by content id, so a second task with the same id replaces the stored entry.
     */
    private val progressListeners: MutableMap<String, EventListener<CachingTaskProgressEvent>> = mutableMapOf()
    private val stateListeners: MutableMap<String, EventListener<CachingTaskStateChangeEvent>> = mutableMapOf()

    fun track(cachingTask: CachingTask, onDownloadChange: () -> Unit) {
        val taskId = cachingTask.contentId ?: return
        untrack(cachingTask)

        // the listeners capture only the callback, not this class
        val progressListener = EventListener<CachingTaskProgressEvent> { onDownloadChange() }
        val stateListener = EventListener<CachingTaskStateChangeEvent> { onDownloadChange() }

        cachingTask.addEventListener(CachingTaskEventTypes.CACHING_TASK_PROGRESS, progressListener)
        cachingTask.addEventListener(CachingTaskEventTypes.CACHING_TASK_STATE_CHANGE, stateListener)

        progressListeners[taskId] = progressListener
        stateListeners[taskId] = stateListener
    }

    /**
     * Only empties the maps; the listeners stay attached to their tasks and keep firing their
     * callbacks.
     */
    fun clear() {
        progressListeners.clear()
        stateListeners.clear()
    }

    fun untrack(cachingTask: CachingTask) {
        val taskId = cachingTask.contentId ?: return
        progressListeners[taskId]?.let { cachingTask.removeEventListener(CachingTaskEventTypes.CACHING_TASK_PROGRESS, it) }
        stateListeners[taskId]?.let { cachingTask.removeEventListener(CachingTaskEventTypes.CACHING_TASK_STATE_CHANGE, it) }
        progressListeners.remove(taskId)
        stateListeners.remove(taskId)
    }
}
