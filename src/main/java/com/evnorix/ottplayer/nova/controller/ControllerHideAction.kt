/*
 * Timer task that fades the controller out after the auto-hide delay, hopping to the main thread
 * since java.util.Timer runs tasks on its own thread.
 */
package com.evnorix.ottplayer.nova.controller

import com.evnorix.ottplayer.utils.extensions.runOnMainThread
import java.util.TimerTask

internal class ControllerHideAction(
    private val controller: NovaMediaController
) : TimerTask() {
    override fun run() {
        runOnMainThread {
            // A null control fragment counts as allowing the hide, because only an explicit false
            // blocks it.
            if (controller.isAttachedToParent() &&
                controller.let { controller ->
                    // If the controller has a control fragment, only hide controller
                    // if fragment allows it
                    controller.controlFragment?.let { fragment ->
                        fragment.canAutoHide()
                    } != false
                }
            ) {
                controller.setControllerShown(
                    shown = false,
                    animate = true
                )
            }
        }
    }
}
