/*
 * Rotates an attached image view one full turn per second in fixed steps, looping until
 * setRunning(false) cancels it.
 */
package animation

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import android.widget.ImageView

/**
 * Turns the image of a loading indicator round in [steps] steps a second.
 */
class LoadingAnimation(private val steps: Int) {
    var imageView: ImageView? = null

    private val animator = ValueAnimator.ofInt(0, steps).apply {
        duration = 1000L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        // With 8 steps, value 3 gives 3 * 360 / 8 = 135 degrees; a null imageView skips the
        // update.
        addUpdateListener { imageView?.rotation = (it.animatedValue as Int) * 360f / steps }
    }

    fun setRunning(running: Boolean) {
        if (running) {
            if (!animator.isStarted) animator.start()
        } else {
            animator.cancel()
        }
    }
}
