/*
 * Maps raw sensor angles to a portrait or landscape configuration plus a reversed flag, reports
 * changes to a listener, and exposes the last result as an activity orientation. The last state
 * lives in the companion object, so all instances share it. A new instance sees the previous
 * reading unless it is created with resetOrientation.
 */
package com.evnorix.ottplayer.utils

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.hardware.SensorManager
import android.view.OrientationEventListener

internal class OrientationHelper(context: Context, resetOrientation: Boolean = false) {
    interface Listener {
        fun onOrientationChanged(
            observer: OrientationHelper,
            orientation: Int,
            isReversed: Boolean
        )
    }

    companion object {
        /**
         * Shared by all instances; stays ORIENTATION_UNDEFINED until the first known reading.
         */
        private var lastOrientation = Configuration.ORIENTATION_UNDEFINED
        /**
         * Null means there has been no reading yet, so the first known angle always differs from
         * it and is always reported.
         */
        private var lastIsReversed: Boolean? = null
    }

    var listener: Listener? = null
    /**
     * Only assignments run this setter, which starts or stops the sensor callbacks.
     */
    var isEnabled = true
        set(value) {
            field = value
            if (value) internalListener.enable() else internalListener.disable()
        }

    private val internalListener = InternalOrientationListener(context, this)

    init {
        if (resetOrientation) {
            lastOrientation = Configuration.ORIENTATION_UNDEFINED
            lastIsReversed = null
        }
    }

    private class InternalOrientationListener(
        context: Context, private val observer: OrientationHelper
    ) : OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {

        override fun onOrientationChanged(orientation: Int) {
            if (orientation == ORIENTATION_UNKNOWN) return
            // 60..300 degrees counts as landscape, except 141..224 which is upside-down portrait
            val sideways = orientation <= 300 && orientation >= 60
            val upsideDown = orientation > 140 && orientation < 225

            // Worked angles: 90 gives landscape, reversed; 270 gives landscape; 180 gives
            // portrait, reversed; 0 gives portrait.
            val newConfigOrientation = if (sideways && !upsideDown) {
                Configuration.ORIENTATION_LANDSCAPE
            } else {
                Configuration.ORIENTATION_PORTRAIT
            }
            // True for 60..224 degrees, which covers landscape at 60..140 and upside-down portrait
            // at 141..224.
            val invertedMode = sideways && orientation < 225

            // The listener fires only when the orientation or the reversed flag changes, not on
            // every sensor tick.
            if (newConfigOrientation != lastOrientation || invertedMode != lastIsReversed) {
                lastOrientation = newConfigOrientation
                lastIsReversed = invertedMode
                observer.listener?.onOrientationChanged(
                    observer, newConfigOrientation, invertedMode
                )
            }
        }
    }

    val currentActivityOrientation: Int
        get() {
            // Anything other than a recorded portrait or landscape, including no reading yet,
            // yields UNSPECIFIED.
            return when (lastOrientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    if (lastIsReversed == true) ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                    else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }

                Configuration.ORIENTATION_LANDSCAPE -> {
                    if (lastIsReversed == true) ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }

                else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }

    val currentConfigOrientation
        get() = lastOrientation
}
