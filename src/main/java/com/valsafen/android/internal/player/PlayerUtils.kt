@file:JvmName("PlayerUtils")

package com.valsafen.android.internal.player

/**
 * Nullable receiver, so this is callable on null. It ignores both the receiver and the argument.
 */
fun ContentPlayer?.requirePlayer(player: ContentPlayer) {
    // No-op by default.
}
