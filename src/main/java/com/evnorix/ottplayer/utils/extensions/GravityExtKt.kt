/*
 * Maps the four control corners to Android Gravity flags for placing an overlay.
 */
package com.evnorix.ottplayer.utils.extensions

import android.view.Gravity
import com.evnorix.ottplayer.MediaProvider

/**
 * START and END follow the layout direction, so the corner flips in right-to-left layouts.
 */
internal fun MediaProvider.Controls.Corner.toGravity(): Int = when (this) {
    MediaProvider.Controls.Corner.TOP_START -> Gravity.TOP or Gravity.START
    MediaProvider.Controls.Corner.TOP_END -> Gravity.TOP or Gravity.END
    MediaProvider.Controls.Corner.BOTTOM_START -> Gravity.BOTTOM or Gravity.START
    MediaProvider.Controls.Corner.BOTTOM_END -> Gravity.BOTTOM or Gravity.END
}
