package selmedor.flowbinding.common

import androidx.annotation.RestrictTo
import androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP
import kotlinx.coroutines.channels.SendChannel

/**
 * @suppress
 * Invokes [SendChannel.offer] on the channel and returns its result. If the offer throws an
 * exception, returns false.
 * @param value the element to offer
 */
@RestrictTo(LIBRARY_GROUP)
fun <E> SendChannel<E>.safeOffer(value: E): Boolean = try {
    // offer throws once the channel is closed; any such failure is reported as false, so callbacks
    // drop the element instead of crashing.
    offer(value)
} catch (e: Throwable) {
    false
}
