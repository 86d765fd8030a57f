package net.zenvatra.novaplus.base.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import io.github.ackeecz.extensions.android.b
import net.zenvatra.novaplus.base.R
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import com.fondesa.recyclerviewdivider.DividerBuilder
import com.fondesa.recyclerviewdivider.dividerBuilder
import io.github.ackeecz.extensions.android.d
import io.github.ackeecz.extensions.android.e
import io.github.ackeecz.extensions.android.g
import org.jetbrains.anko.dip

/**
 * AppCompatResources also loads vector drawables on older platforms; the result may be null.
 */
fun Context.getDrawable(@DrawableRes drawableId: Int) = AppCompatResources.getDrawable(this, drawableId)

/**
 * The line is 2 dp thick and inset 16 dp from both ends.
 */
fun Context.createDivider(): DividerBuilder =
    dividerBuilder()
        .insets(dip(16), dip(16))
        .size(dip(2))
        .color(Color.WHITE.e(10))

fun Context.getTintedDrawableColor(@DrawableRes drawableId: Int, @ColorInt color: Int): Drawable? =
    getTintedDrawable(drawableId, d(color))

/**
 * Tints the drawable with the given id by the given state list of colors.
 *
 * @param drawableId drawable resource id
 * @param colors color state list
 */
fun Context.getTintedDrawable(@DrawableRes drawableId: Int, colors: ColorStateList): Drawable? {
    return tintDrawable(g(drawableId), colors)
}

/**
 * mutate() gives this drawable its own state, so the tint does not reach other drawables from the
 * same resource. A null drawable is returned as null.
 */
fun Context.tintDrawable(drawable: Drawable?, colors: ColorStateList): Drawable? {
    drawable?.mutate()
    if (drawable != null) {
        drawable.mutate()
        DrawableCompat.setTintList(drawable, colors)
    }
    return drawable
}

/**
 * A button's background: [backgroundNormal], or [backgroundPressed] while pressed, both at
 * [pressedAlpha] percent, with rounded corners and, when [stroke], a thin outline in the content
 * colour.
 */
fun Context.createButtonBackground(
    @ColorRes backgroundNormal: Int,
    @ColorRes backgroundPressed: Int,
    pressedAlpha: Int,
    cornerRadius: Int,
    stroke: Boolean,
): Drawable {
    fun shape(@ColorRes color: Int) = b(
        ContextCompat.getColor(this, color).e(pressedAlpha),
        cornerRadius = cornerRadius,
        strokeColor = ContextCompat.getColor(this, R.color.content),
        strokeWidth = if (stroke) dip(1) else 0,
    )
    return StateListDrawable().apply {
        addState(intArrayOf(android.R.attr.state_pressed), shape(backgroundPressed))
        addState(intArrayOf(), shape(backgroundNormal))
    }
}
