package selmedor.flowbinding.common

import androidx.annotation.RestrictTo
import androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

/**
 * @suppress
 * Returns a [Flow] that starts with the current value when collected and then emits each new
 * values from the current [Flow]. If [emitImmediately] is false, the current value will not be
 * emitted immediately before the new values. A null current value is not emitted.
 */
@RestrictTo(LIBRARY_GROUP)
fun <T> Flow<T>.startWithCurrentValue(
    emitImmediately: Boolean,
    block: () -> T?
): Flow<T> {
    return if (emitImmediately) {
        // onStart runs on every collection, so each collector reads the current value at that
        // moment; a null from block emits nothing.
        onStart { block()?.let { emit(it) } }
    } else this
}
