package net.zenvatra.novaplus.base.utils

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment

/**
 * Input: value of opacity between 0 - 100
 * Output: value of alpha between 0 - 255
 */
fun opacityToAlpha(opacity: Int): Int =
    opacity.coerceIn(0, 100) * 255 / 100

/**
 * Method for blending two colors
 */
fun Fragment.blendColors(@ColorInt itemColor: Int, @ColorInt backgroundColor: Int = Color.WHITE) =
    Color.argb(
        /* alpha */ 255,
        ((Color.red(itemColor) * (Color.alpha(itemColor) / 255f)) + (Color.red(backgroundColor) * (1 - (Color.alpha(itemColor) / 255f)))).toInt(),
        ((Color.green(itemColor) * (Color.alpha(itemColor) / 255f)) + (Color.green(backgroundColor) * (1 - (Color.alpha(itemColor) / 255f)))).toInt(),
        ((Color.blue(itemColor) * (Color.alpha(itemColor) / 255f)) + (Color.blue(backgroundColor) * (1 - (Color.alpha(itemColor) / 255f)))).toInt()
    )
