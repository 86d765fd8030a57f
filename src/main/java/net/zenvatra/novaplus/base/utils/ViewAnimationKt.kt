/*
 * Starts fade and slide animations on a view through its ViewPropertyAnimator and returns it so
 * callers can chain further settings. Fading also drives visibility: the view becomes visible when
 * a fade-in starts and is removed from layout when a fade-out ends.
 */
package net.zenvatra.novaplus.base.utils

import android.animation.Animator
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

fun View.animateFade(visible: Boolean): ViewPropertyAnimator {
    return animate()
        .setInterpolator(if (visible) DecelerateInterpolator() else AccelerateInterpolator())
        .alpha(if (visible) 1.toFloat() else 0.toFloat())
        .setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                if (!visible) {
                    visibility = View.GONE
                }
            }

            override fun onAnimationStart(animation: Animator) {
                if (visible) {
                    visibility = View.VISIBLE
                }
            }
        })
}

/**
 * Moves the view vertically only: showing returns translationY to 0, hiding shifts it by
 * translation, and alpha and visibility stay unchanged.
 */
fun View.animateSlide(translation: Float, visible: Boolean): ViewPropertyAnimator {
    return animate()
        .setInterpolator(if (visible) DecelerateInterpolator() else AccelerateInterpolator())
        .translationY(if (visible) 0.toFloat() else translation)
}
