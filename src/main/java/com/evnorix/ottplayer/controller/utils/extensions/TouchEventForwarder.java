/*
 * Touch listener that passes each view and touch event to ViewKt.disallowParentIntercept and
 * returns that call's result as the consumed flag.
 */
package com.evnorix.ottplayer.controller.utils.extensions;

import android.view.MotionEvent;
import android.view.View;

final public class TouchEventForwarder implements View.OnTouchListener {
    public TouchEventForwarder() {}

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return ViewKt.disallowParentIntercept(view, event);
    }

    public TouchEventForwarder(int ignored) {}
}
