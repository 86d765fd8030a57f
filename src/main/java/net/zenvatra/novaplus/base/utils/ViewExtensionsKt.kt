/*
 * Extension helpers for Android views: app bar behavior tweaks, Roboto typefaces, visibility tied
 * to content, trimming of flexbox rows and snackbars shown at the top. disableDragging and
 * setTopOffset both go through updateBehavior, so the AppBarLayout must sit in a
 * CoordinatorLayout. makeSnackbarFromRes resolves a string resource and delegates to makeSnackbar,
 * which shows the snackbar itself before returning it.
 */
package net.zenvatra.novaplus.base.utils

import android.graphics.Color
import android.graphics.Typeface
import android.text.format.DateUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.core.view.doOnPreDraw

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar

import io.github.ackeecz.extensions.android.d

import kotlin.time.Duration
import kotlin.time.DurationUnit

import net.zenvatra.novaplus.base.R

import org.jetbrains.anko.t0

fun AppBarLayout.disableDragging() {
  updateBehavior {
    setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
      override fun canDrag(appBarLayout: AppBarLayout) = false
    })
  }
}

val TextView.bold: Typeface
  get() = ResourcesCompat.getFont(context, R.font.roboto_bold)!!

val TextView.medium: Typeface
  get() = ResourcesCompat.getFont(context, R.font.roboto_medium)!!

val TextView.regular: Typeface
  get() = ResourcesCompat.getFont(context, R.font.roboto_regular)!!

fun TextView.setDurationOrHide(duration: Duration) {
  // Durations that cannot be formatted hide the view
  visibility = if (duration.isFinite()) View.VISIBLE else View.GONE
  // An infinite duration is replaced by zero so toLong yields a usable second count; 90 seconds
  // formats as "01:30".
  val shown = if (duration.isFinite()) duration else Duration.ZERO
  text = DateUtils.formatElapsedTime(shown.toLong(DurationUnit.SECONDS))
}

fun AppBarLayout.setTopOffset(offset: Int) {
  updateBehavior {
    setTopAndBottomOffset(offset)
  }
}

fun FlexboxLayout.removeOverflowingViews() {
  doOnPreDraw {
    // This runs before the next draw, after layout, so x and width are measured; a child at x=200
    // with width 80 in a 250-wide layout is removed. toList copies the children first so removal
    // does not disturb iteration.
    children.toList().filter { it.x + it.width > width }.forEach(::removeView)
  }
}

fun TextView.setTextOrHide(text: String?) {
  visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
  // Null keeps the previous text but hides the view; blank text is set and hidden.
  text?.let(::setText)
}

fun View.makeSnackbarFromRes(messageRes: Int, duration: Int = Snackbar.LENGTH_LONG): Snackbar {
  val message = context.getString(messageRes)
  return makeSnackbar(message, duration)
}

fun View.makeSnackbar(message: String, duration: Int = Snackbar.LENGTH_LONG): Snackbar {
  val snackbar = Snackbar.make(this, message, duration)
  val view = snackbar.view
  t0.G(view, Color.WHITE)
  snackbar.setTextColor(Color.BLACK)
  val layoutParams = view.layoutParams
  // Show the snackbar at the top, below the status bar
  when (layoutParams) {
    is CoordinatorLayout.LayoutParams -> {
      layoutParams.gravity = Gravity.TOP
      layoutParams.topMargin += d.p(context)
    }
    is FrameLayout.LayoutParams -> {
      layoutParams.gravity = Gravity.TOP
      layoutParams.topMargin += d.p(context)
    }
  }
  view.layoutParams = layoutParams
  snackbar.setAnimationMode(Snackbar.ANIMATION_MODE_FADE)
  // The snackbar is already showing when callers receive it.
  snackbar.show()
  return snackbar
}

fun AppBarLayout.updateBehavior(update: AppBarLayout.Behavior.() -> Unit) {
  // Throws ClassCastException if the parent is not a CoordinatorLayout.
  val lp = layoutParams as CoordinatorLayout.LayoutParams
  if (lp.behavior == null) {
    lp.behavior = AppBarLayout.Behavior()
  }
  (lp.behavior as? AppBarLayout.Behavior)?.also(update)
  layoutParams = lp
}
