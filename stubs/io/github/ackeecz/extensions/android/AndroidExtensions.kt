// Stand-in for the io.github.ackeecz Android extensions (not served): only the members this
// project's code calls, under the names it calls them by (one-letter names of the decompiled files).
package io.github.ackeecz.extensions.android

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Click listener. */
fun View.t(action: (View) -> Unit) = setOnClickListener { action(it) }

/** The colour of a colour resource. */
fun View.c(@ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

/** The colour of a colour resource at the given opacity (0 to 100). */
fun View.d(@ColorRes colorRes: Int, opacity: Int): Int = c(colorRes).e(opacity)

/** The colour of a colour resource at the given opacity (0 to 100), in a fragment. */
fun Fragment.b(@ColorRes colorRes: Int, opacity: Int): Int = f.a(this, colorRes).e(opacity)

/** The height of the status bar in pixels. */
fun Context.p(): Int = d.p(this)

/** A colour state list of one colour. */
fun d(@ColorInt color: Int): ColorStateList = ColorStateList.valueOf(color)

/** A colour state list of checkedColor for a checked state and color for the others. */
fun d(@ColorInt checkedColor: Int, @ColorInt color: Int): ColorStateList = ColorStateList(
    arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
    intArrayOf(checkedColor, color)
)

/** This colour at the given opacity (0 to 100). */
fun Int.e(opacity: Int): Int = Color.argb(opacity.coerceIn(0, 100) * 255 / 100, Color.red(this), Color.green(this), Color.blue(this))

/** The drawable of a drawable resource. */
fun Context.g(@DrawableRes drawableRes: Int): Drawable? = AppCompatResources.getDrawable(this, drawableRes)

/** The drawable of a drawable resource, in a view's context. */
fun View.f(@DrawableRes drawableRes: Int): Drawable? = AppCompatResources.getDrawable(context, drawableRes)

/** The text of a string resource. */
fun Context.q(@StringRes stringRes: Int): String = getString(stringRes)

/**
 * A rectangle filled with color, with rounded corners (cornerRadius or cornersRadius, in pixels)
 * and a stroke when strokeWidth is above 0.
 */
fun b(
    @ColorInt color: Int,
    cornerRadius: Number = 0,
    @ColorInt strokeColor: Int = Color.TRANSPARENT,
    strokeWidth: Int = 0,
    cornersRadius: Number = cornerRadius
): GradientDrawable = GradientDrawable().apply {
    setColor(color)
    this.cornerRadius = cornersRadius.toFloat()
    if (strokeWidth > 0) setStroke(strokeWidth, strokeColor)
}

/** The same rectangle, which ripples in the stroke's colour when ripple is set and it is touched. */
fun b(
    @ColorInt color: Int,
    ripple: Boolean,
    cornerRadius: Number = 0,
    @ColorInt strokeColor: Int = Color.TRANSPARENT,
    strokeWidth: Int = 0,
): Drawable = b(color, cornerRadius, strokeColor, strokeWidth).let { shape ->
    if (ripple) RippleDrawable(ColorStateList.valueOf(strokeColor), shape, null) else shape
}

/** The drawable resource at the start of the text. */
fun TextView.x(@DrawableRes drawableRes: Int) = setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)

/** Theme attribute dimensions and the status bar. */
object d {
    /** The dimension (in pixels) that the theme gives the attribute. */
    fun a(context: Context, @AttrRes attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
    }

    /** The height of the status bar in pixels. */
    fun p(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}

/** Opens the app's page in the app store. */
fun Fragment.c() = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${requireContext().packageName}")))

/** Fragment colours. */
object f {
    fun a(fragment: Fragment, @ColorRes colorRes: Int): Int = ContextCompat.getColor(fragment.requireContext(), colorRes)
}

/** Theme attributes read from a view's context. */
object j {
    /** The dimension (in pixels) that the theme gives the attribute. */
    fun a(view: View, @AttrRes attr: Int): Int = d.a(view.context, attr)

    /** The colour of a colour resource at the given opacity (0 to 100). */
    fun d(view: View, @ColorRes colorRes: Int, opacity: Int): Int = view.d(colorRes, opacity)

    /** The drawable at the start of the text. */
    fun x(view: TextView, @DrawableRes drawableRes: Int) =
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)

    /** The drawable at the end of the text. */
    fun z(view: TextView, @DrawableRes drawableRes: Int) =
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRes, 0)

    /** The drawable of a drawable resource. */
    fun f(view: View, @DrawableRes drawableRes: Int): Drawable? = view.f(drawableRes)

    /** The drawable that the theme gives the attribute. */
    fun b(view: View, @AttrRes attr: Int): Drawable? {
        val value = TypedValue()
        view.context.theme.resolveAttribute(attr, value, true)
        return AppCompatResources.getDrawable(view.context, value.resourceId)
    }
}

/** The drawable that the theme gives the attribute. */
fun View.b(@AttrRes attr: Int): Drawable? = j.b(this, attr)

/** The drawable at the end of the text. */
fun TextView.z(@DrawableRes drawableRes: Int) = j.z(this, drawableRes)

/** The drawable at the start of the text. */
fun TextView.w(drawable: Drawable?) = setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)

fun TextView.setCompoundDrawable(drawable: Drawable?) = w(drawable)

/** The colour of a colour resource at the given opacity (0 to 100). */
fun Context.e(@ColorRes colorRes: Int, opacity: Int): Int = ContextCompat.getColor(this, colorRes).e(opacity)

fun View.drawable(@DrawableRes drawableRes: Int): Drawable? = f(drawableRes)

fun Context.screenWidth(): Int = resources.displayMetrics.widthPixels

fun Context.screenHeight(): Int = resources.displayMetrics.heightPixels

fun Context.statusBarHeight(): Int = d.p(this)

/** The dimension (in pixels) that the theme gives the attribute. */
fun View.a(@AttrRes attr: Int): Int = d.a(context, attr)
