package net.zenvatra.novaplus.main.screens.overview.epoxy.headline

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import net.zenvatra.novaplus.main.R

/**
 * The shades over the headline's cover that keep its texts readable: towards the background colour
 * at the bottom, and at the start where the texts sit in two columns.
 */
object HeadlineGradients {

    fun singleColumnBottomGradient(context: Context): Drawable = shade(context, GradientDrawable.Orientation.BOTTOM_TOP)

    fun twoColumnBottomGradient(context: Context): Drawable = shade(context, GradientDrawable.Orientation.BOTTOM_TOP)

    fun twoColumnStartGradient(context: Context): Drawable = shade(context, GradientDrawable.Orientation.LEFT_RIGHT)

    private fun shade(context: Context, orientation: GradientDrawable.Orientation): Drawable {
        val background = ContextCompat.getColor(context, R.color.background)
        return GradientDrawable(orientation, intArrayOf(background, Color.TRANSPARENT, Color.TRANSPARENT))
    }
}
