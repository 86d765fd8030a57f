/*
 * Fragment helpers that either close the host activity after a short wait or remove the fragment
 * itself.
 */
package net.zenvatra.novaplus.player.cra.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

fun Fragment.delayedFinish() {
    lifecycleScope.launch {
        // The coroutine runs in lifecycleScope, so destroying the fragment during the wait cancels
        // it and finish is never called.
        delay(3.seconds)
        activity?.finish()
    }
}

internal fun Fragment.removeFragment() {
    requireActivity().supportFragmentManager
        .beginTransaction()
        .remove(this).commit()
}
