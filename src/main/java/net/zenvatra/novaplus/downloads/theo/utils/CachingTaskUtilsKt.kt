/*
 * Reads a task's content_id from its source metadata and scales its cached percentage.
 */
package net.zenvatra.novaplus.downloads.theo.utils

import com.valsafen.android.api.cache.CachingTask

val CachingTask.contentId: String?
    get() = source.metadata?.get("content_id") as String?

val CachingTask.progress: Int
    get() = (percentageCached * 100).toInt()
