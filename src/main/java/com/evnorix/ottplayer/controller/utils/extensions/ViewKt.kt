package com.evnorix.ottplayer.controller.utils.extensions

import android.annotation.SuppressLint
import android.graphics.Point
import android.view.View

// Stops the parent from intercepting touches on this view; the event itself is not consumed.
@SuppressLint("ClickableViewAccessibility")
fun View.blockParentInterceptOnTouch() {
    // The parent clears this flag when each gesture ends, so it is requested again on every touch.
    setOnTouchListener { view, _ ->
        view.parent.requestDisallowInterceptTouchEvent(true)
        false
    }
}

val View.locationOnScreen: Point
    get() {
        // Index 0 receives x and index 1 receives y.
        val location = IntArray(2)
        getLocationOnScreen(location)
        return Point(location[0], location[1])
    }
