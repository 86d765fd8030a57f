/*
 * Runs a fling that scrolls the EPG on both axes at once. Nested-scroll parents first take part of
 * the velocity, and what is left drives a separate decay for each axis. Each frame, the change in
 * decayed position is passed to scrollBy until neither axis moves more than one pixel. Parents are
 * then told the whole initial velocity was used.
 */
package net.zenvatra.novaplus.main.screens.epg.layout

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimation
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs

/**
 * FlingBehavior for EPG
 */
class EpgFlingBehavior(
    private val flingDecay: DecayAnimationSpec<Float>,
    private val epgLayoutState: EpgLayoutState,
    private val nestedScrollDispatcher: NestedScrollDispatcher,
) {
    suspend fun performFling(initialVelocity: Velocity) {
        val consumed = nestedScrollDispatcher.dispatchPreFling(initialVelocity)
        // Only the velocity that parents did not consume drives the decay. For example, 3000 px/s
        // with 1000 consumed leaves 2000.
        val remainingVelocity = initialVelocity - consumed

        // Both axes start at 0, so each animated value is the distance travelled since the fling
        // began. Each axis decays on its own.
        val animationX = DecayAnimation(
            animationSpec = flingDecay.vectorize(Float.VectorConverter),
            typeConverter = Float.VectorConverter,
            initialValue = 0f,
            initialVelocityVector = AnimationVector1D(remainingVelocity.x)
        )
        val animationY = DecayAnimation(
            animationSpec = flingDecay.vectorize(Float.VectorConverter),
            typeConverter = Float.VectorConverter,
            initialValue = 0f,
            initialVelocityVector = AnimationVector1D(remainingVelocity.y)
        )
        // The start time and the first play time come from separate frames. Reading both in the
        // same frame would give zero elapsed time and zero deltas, which would end the loop at
        // once.
        val animationStartFrameTimeNanos = withFrameNanos { it }
        var currentPlayTimeNanos = withFrameNanos { it }
        var previousValueX = 0f
        var previousValueY = 0f

        while (true) {
            val timePassedNanos = currentPlayTimeNanos - animationStartFrameTimeNanos
            val newValueX = animationX.getValueFromNanos(timePassedNanos)
            // scrollBy gets the step since the last frame, not the running total.
            val deltaX = newValueX - previousValueX
            val newValueY = animationY.getValueFromNanos(timePassedNanos)
            val deltaY = newValueY - previousValueY

            epgLayoutState.scrollBy(Offset(deltaX, deltaY))

            // Stop once the per-frame movement on both axes is at most one pixel
            if (abs(deltaX) > 1.0f || abs(deltaY) > 1.0f) {
                previousValueX = newValueX
                previousValueY = newValueY
                currentPlayTimeNanos = withFrameNanos { it }
            } else {
                break
            }
        }

        // The post-fling call passes the initial velocity as consumed and Velocity.Zero as what is
        // left over.
        nestedScrollDispatcher.dispatchPostFling(initialVelocity, Velocity.Zero)
    }
}
