/*
 * Tells whether the device runs API 33 (TIRAMISU) or later.
 */
package net.zenvatra.novaplus.utils

import android.os.Build

object AutoplayDataHandler {
    fun isTiramisuOrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
