/*
 * Draws a drawable into a bitmap at its intrinsic size, then masks that bitmap with an
 * anti-aliased rounded rectangle to give it rounded corners. The drawable paints into its current
 * bounds, which withIntrinsicBounds sets to match the bitmap size.
 */
package com.evnorix.ottplayer.controller.utils.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable

fun Drawable.toRoundedBitmap(cornerRadius: Float): Bitmap = Paint(Paint.ANTI_ALIAS_FLAG).let { paint ->
    val source = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888).also {
        draw(Canvas(it))
    }
    val output = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
    Canvas(output).run {
        drawRoundRect(
            /* left = */ 0f,
            /* top = */ 0f,
            /* right = */ intrinsicWidth * 1.0f,
            /* bottom = */ intrinsicHeight * 1.0f,
            /* rx = */ cornerRadius,
            /* ry = */ cornerRadius,
            /* paint = */ paint
        )
        // SRC_IN keeps source pixels only where the rounded rectangle was already drawn, so the
        // corners stay transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        drawBitmap(
            /* bitmap = */ source,
            /* left = */ 0f,
            /* top = */ 0f,
            /* paint = */ paint
        )
        output
    }
}

fun Drawable.withIntrinsicBounds() = apply {
    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
}
