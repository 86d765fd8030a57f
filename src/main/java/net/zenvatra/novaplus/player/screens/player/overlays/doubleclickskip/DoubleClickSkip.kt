/*
 * Makes two tap areas of the controls layout skip on a double tap: the left one runs the backward
 * callback and the right one the forward callback, then each flashes its pressed state. Single
 * taps are forwarded as a click to the layout's clickable view. Each area owns one GestureDetector
 * fed by its touch listener.
 */
package net.zenvatra.novaplus.player.screens.player.overlays.doubleclickskip

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import net.zenvatra.novaplus.player.screens.player.overlays.control.ControlsLayout

class DoubleClickSkip(
    private val layout: ControlsLayout
) {

    fun bindSkipActions(
        onSkipBackward: () -> Unit,
        onSkipForward: () -> Unit
    ) = with(layout.doubleClickSkipLayout) {
        viewLeft.attachDoubleTap(onSkipBackward)
        viewRight.attachDoubleTap(onSkipForward)
    }

    private fun View.attachDoubleTap(onDoubleClick: () -> Unit) = setOnTouchListener(object : View.OnTouchListener {

        // Created once per listener so that consecutive taps can be recognized as a double tap
        val gestureDetector = GestureDetector(layout.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                onDoubleClick.invoke()
                pressFeedback()
                return super.onDoubleTap(e)
            }

            // Fires only after the double-tap timeout passes without a second tap, so forwarded
            // clicks arrive slightly late.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                layout.clickableView().performClick()
                return super.onSingleTapConfirmed(e)
            }
        })

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(view: View, touch: MotionEvent): Boolean {
            gestureDetector.onTouchEvent(touch)
            // Consuming every event keeps the whole gesture, from down to up, flowing to the
            // detector.
            return true
        }
    })

    private fun View.pressFeedback() {
        isPressed = true
        isPressed = false
    }
}
