/*
 * Samples a duration at a fixed step and requests one frame for each run of times sharing the same
 * indexAt value. It reports completion once every requested frame has been delivered. All times
 * are gathered before any request is made, so the remaining counter is set before onFrame can run.
 * The counter is changed under the extractor's lock so that concurrent onFrame calls count
 * correctly.
 */
package com.evnorix.ottplayer.utils.extensions

import android.graphics.Bitmap

import com.evnorix.ottplayer.ThumbnailExtractor

fun ThumbnailExtractor.extractThumbnails(
    duration: Long,
    increment: Long,
    callback: ThumbnailCallback,
) {
    val frames = ArrayList<Long>(100)
    var last: Long? = null
    var previous: Int? = null

    var current = 0L
    require(increment > 0) { "Step must be positive, was: $increment." }
    // Rounds the duration down to a multiple of the step. For example, duration 10 with increment
    // 3 gives 9, so the times tried are 0, 3, 6 and 9.
    val last1 = duration - duration.mod(increment)
    while (current <= last1) {
        val currentIdx = indexAt(current)
        // Only the first time in each run of equal indexes is kept. It stays pending in last until
        // the index changes.
        if ((previous == null) || (currentIdx != previous)) {
            last?.let { frames.add(it) }
            last = current
            previous = currentIdx
        }
        if (current == last1) {
            break
        }
        current += increment
    }
    val lastFrameTimeUs = frames.lastOrNull()
    // The final pending time has not been added inside the loop, so it is appended here.
    if (last == null || last != lastFrameTimeUs) {
        frames.add(last!!)
    }

    var remaining: Int = frames.size
    val frameCallback = object : ThumbnailExtractor.FrameCallback {
        override fun onFrame(position: Long, index: Int, bitmap: Bitmap) {
            callback.onFrame(position, index, bitmap)
            val done = synchronized(this@extractThumbnails) {
                remaining--
                remaining == 0
            }
            if (done) {
                // Runs once, on the call that brings remaining down to zero.
                callback.onComplete()
            }
        }
    }
    for (frameTimeUs in frames) {
        requestFrame(frameTimeUs, frameCallback)
    }
}
