package com.evnorix.ottplayer.utils.extensions

import android.os.Handler
import android.os.Looper

private val mainHandler = Handler(Looper.getMainLooper())

/**
 * Run [block] with the receiver if it is not null.
 */
inline fun <T> T?.runIfNotNull(block: (T) -> Unit) {
    this?.let(block)
}

/** Coerce [value] into [[min] … [max]] range (Comparable version). */
fun <T : Comparable<T>> clampComparable(value: T, min: T, max: T): T {
    return when {
        value < min -> min
        value > max -> max
        else        -> value
    }
}

/** Linear interpolation between [a] and [b] by the fraction [t]. */
fun lerp(t: Float, a: Float, b: Float) = (1 - t) * a + t * b

/**
 * Upper is checked first, so with lower > upper clampFloat(5f, 10f, 3f) gives 3f, whereas
 * clampComparable would return min. NaN comes back unchanged.
 */
fun clampFloat(n: Float, lower: Float, upper: Float): Float = if (n > upper) upper else (if (n < lower) lower else n)

fun clampLong(n: Long, lower: Long, upper: Long): Long = if (n > upper) upper else (if (n < lower) lower else n)

/**
 * Start a named background thread and run [block] on it.
 * Returns the started [Thread].
 *
 * @param name  Thread name.
 * @param block Code to execute off the main thread.
 */
fun startBackgroundThread(
    name: String = "BackgroundWorker",
    block: (Thread) -> Unit
): Thread {
    // The block receives this new thread, not the caller's.
    val t = Thread { block(Thread.currentThread()) }
    t.name = name
    t.start()
    return t
}

/**
 * Run [block] on a background thread and **wait** for it to finish, returning its result.
 * Throws [IllegalStateException] if [block] produced null.
 *
 * ⚠ Do NOT call from the main thread — the calling thread is blocked until [block] finishes.
 *
 * @param name  Thread name.
 * @param block Code to execute; receives the background [Thread].
 * @return The value returned by [block].
 */
fun <T> runBackgroundAndAwait(
    name: String = "BackgroundWorkerSync",
    block: (Thread) -> T
): T {
    var result: T? = null

    // The count of 1 matches the single countDown below.
    useScope(1) { scope ->
        Thread {
            try {
                result = block(Thread.currentThread())
            } finally {
                scope.countDown()
            }
        }.also { it.name = name }.start()
    }

    // A block returning null throws here even when T is nullable.
    return result ?: throw IllegalStateException()
}

/**
 * Run [block] on the main thread after [delayMs] milliseconds.
 * Uses the main-looper [mainHandler].
 */
fun postToMainDelayed(delayMs: Long, block: () -> Unit) {
    mainHandler.postDelayed({ block() }, delayMs)
}

/**
 * Run [block] on the **main thread**.
 * If already on the main thread, runs synchronously. Otherwise posts to the handler.
 */
fun runOnMainThread(block: () -> Unit) {
    // A thread with no looper gets null from myLooper(), so it posts to the handler.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block()
    } else {
        mainHandler.post { block() }
    }
}

/**
 * Run [block] on the **main thread** and **wait** for it to finish, returning its result.
 *
 * - If the current thread IS the main thread, runs synchronously (avoids deadlock).
 * - If on a background thread, posts to the main handler and blocks with [guardScope].
 *
 * Throws [IllegalStateException] if [block] produced null.
 *
 * @param block Code to execute on the main thread; returns a value.
 * @return The value produced by [block].
 */
fun <T> runOnMainAndAwait(block: () -> T): T {
    // Fast path: already on main thread — no need to post
    if (Looper.myLooper() == Looper.getMainLooper()) {
        return block()
    }

    var result: T? = null

    useScope(1) { scope ->
        mainHandler.post {
            // Written on the main thread and read by the caller only after the count reaches zero.
            try {
                result = block()
            } finally {
                scope.countDown()
            }
        }
    }

    return result ?: throw IllegalStateException()
}

fun <T> HashMap<String, in T>.putIfNotNull(
    key: String,
    value: T?,
) {
    // A null value leaves any existing entry for key unchanged rather than removing it.
    if (value != null) this[key] = value
}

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
