package net.zenvatra.novaplus.utils

import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

// Define injectable instances of the coroutine dispatchers
// that can be replaced with different ones for tests
object CoroutineDispatchers {
    /**
     * Only the setter is limited to tests. Code must read these properties each time it
     * dispatches, not cache them, or a replacement has no effect.
     */
    @set:VisibleForTesting
    var IO: CoroutineDispatcher = Dispatchers.IO

    @set:VisibleForTesting
    var Main: CoroutineDispatcher = Dispatchers.Main
}
