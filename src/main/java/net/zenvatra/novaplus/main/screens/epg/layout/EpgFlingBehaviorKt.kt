/*
 * Gives composables a remembered EpgFlingBehavior that uses a spline-based Float decay. Only the
 * decay spec is the remember key, so passing a new epgLayoutState or dispatcher alone keeps the
 * earlier instance.
 */
package net.zenvatra.novaplus.main.screens.epg.layout

import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher

@Composable
fun rememberFlingBehavior(
    epgLayoutState: EpgLayoutState,
    nestedScrollDispatcher: NestedScrollDispatcher,
): EpgFlingBehavior {
    val flingDecay = rememberSplineBasedDecay<Float>()
    return remember(flingDecay) {
        EpgFlingBehavior(
            flingDecay = flingDecay,
            epgLayoutState = epgLayoutState,
            nestedScrollDispatcher = nestedScrollDispatcher,
        )
    }
}
