/*
 * Measures a collapsing toolbar layout that, when it fits system windows and gets an unspecified
 * height, leaves the top system inset out of its height. onMeasure measures normally first. It
 * then reads the inset through reflection in topSystemInset. Only if some child also fits system
 * windows does it measure again at an exact, smaller height.
 */
package net.zenvatra.novaplus.base.screens.view

import android.content.Context
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.CollapsingToolbarLayout
import org.jetbrains.anko.design.k

class FixedCollapsingToolbarLayout(context: Context) : k(context) {

    // Reads the private "lastInsets" field of CollapsingToolbarLayout to get the top system inset.
    private val topSystemInset: Int
        get() {
            // The lookup runs again on every read, and a missing field throws
            // NoSuchFieldException.
            val field = CollapsingToolbarLayout::class.java.getDeclaredField("lastInsets").apply {
                isAccessible = true
            }

            val insets = field.get(this)
            // If no insets are stored yet, or the value has another type, the result is 0, so
            // onMeasure skips the second pass.
            return (insets as? WindowInsetsCompat)?.systemWindowInsetTop ?: 0
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!ViewCompat.getFitsSystemWindows(this)) return
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val topInset = topSystemInset
        // AT_MOST and EXACTLY heights keep the first measurement.
        if (heightMode == MeasureSpec.UNSPECIFIED && topInset > 0) {
            val views = (0 until childCount).map { getChildAt(it) }
            if (views.isNotEmpty()) {
                // Remeasure without the top inset when a child fits system windows.
                if (views.any { it.fitsSystemWindows }) {
                    // For example, a first pass of 280 with an inset of 24 fixes the height at
                    // exactly 256.
                    super.onMeasure(widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(measuredHeight - topInset,
                            MeasureSpec.EXACTLY))
                }
            }
        }
    }
}
