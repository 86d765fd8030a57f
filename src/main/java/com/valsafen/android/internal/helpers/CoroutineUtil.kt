/*
 * Launches a suspending block in the receiver scope and hands its result to a callback on the main
 * dispatcher.
 */
package com.valsafen.android.internal.helpers

import com.valsafen.android.internal.util.ResultCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun <T> CoroutineScope.runWithResultCallback(
    callback: ResultCallback<T>, block: suspend CoroutineScope.() -> T
): Job {
    return launch {
        // If block throws, onResult is never reached.
        val result = block()
        // The callback is always invoked on the main thread.
        withContext(Dispatchers.Main) {
            callback.onResult(result)
        }
    }
}
