package com.evnorix.ottplayer.utils

import java.util.concurrent.CountDownLatch

/**
 * Counts down the parts of a job; [finish] waits until all of them are done.
 */
class CountScope(count: Int) {
    private val latch = CountDownLatch(count)

    fun countDown() = latch.countDown()

    fun finish() = latch.await()
}
