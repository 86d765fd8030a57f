package selmedor.flowbinding.common

import android.os.Looper
import androidx.annotation.RestrictTo
import androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP

/**
 * @suppress
 * Check if the current code is running on the main thread, and throw an [IllegalStateException] if
 * not.
 */
@RestrictTo(LIBRARY_GROUP)
fun checkMainThread() {
    // A thread without a looper gets null here, which never equals the main looper, so it also
    // throws.
    check(Looper.myLooper() == Looper.getMainLooper()) {
        "Expected to be called on the main thread but was ${Thread.currentThread().name}"
    }
}
