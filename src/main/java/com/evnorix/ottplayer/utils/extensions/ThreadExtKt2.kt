package com.evnorix.ottplayer.utils.extensions

/**
 * Receiver is `this` of the inner lambda
 */
inline fun <T : Thread> T.trySleep(millis: Long, interrupt: T.() -> Unit = {}) {
    try {
        Thread.sleep(millis)
    } catch (_: InterruptedException) {
        interrupt()
    }
}
