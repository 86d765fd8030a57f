package selmedor.flowbinding.common

import androidx.annotation.RestrictTo
import androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP
import kotlinx.coroutines.channels.SendChannel

/**
 * @suppress
 * Invokes [SendChannel.trySend] on the channel and returns its result. If the offer throws an
 * exception, returns false.
 * @param value the element to offer
 */
@RestrictTo(LIBRARY_GROUP)
fun <E> SendChannel<E>.safeOffer(value: E): Boolean = try {
    // A closed channel or any other failure is reported as false, so callbacks drop the element
    // instead of crashing.
    trySend(value).isSuccess
} catch (e: Throwable) {
    false
}
