package com.evnorix.ottplayer.utils.extensions

import android.animation.Animator
import android.animation.ValueAnimator

/**
 * A concise Kotlin extension function to add an AnimatorListener using lambdas.
 *
 * @param animationStart Called when the animation starts.
 * @param animationRepeat Called when the animation repeats.
 * @param animationCancel Called when the animation is canceled.
 * @param animationEnd Called when the animation ends.
 */
inline fun ValueAnimator.addListenerAsLambda(
    noinline animationStart: (Animator) -> Unit = {},
    noinline animationRepeat: (Animator) -> Unit = {},
    noinline animationCancel: (Animator) -> Unit = {},
    noinline animationEnd: (Animator) -> Unit = {}
) {
    // Each call registers a new listener object, and none is removed here, so calling this twice
    // on one animator fires every callback twice.
    addListener(
        object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {
                animationStart.invoke(animation)
            }

            override fun onAnimationRepeat(animation: Animator) {
                animationRepeat.invoke(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                animationEnd.invoke(animation)
            }

            // Android calls onAnimationEnd after onAnimationCancel, so a cancelled animation runs
            // both lambdas.
            override fun onAnimationCancel(animation: Animator) {
                animationCancel.invoke(animation)
            }
        }
    )
}
