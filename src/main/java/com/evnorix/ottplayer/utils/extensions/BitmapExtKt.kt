/*
 * Extension helpers that turn a Drawable into Base64-encoded image text, with an optional function
 * that can shrink the bitmap first, and that draw one bitmap over another.
 */
package com.evnorix.ottplayer.utils.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.Base64
import androidx.annotation.IntRange
import java.io.ByteArrayOutputStream

/**
 * Draws the given bitmap at the top-left corner of the receiver, changing and returning the
 * receiver, which must be mutable for Canvas to draw on it.
 */
internal fun Bitmap.drawBitmapOnto(bitmap: Bitmap): Bitmap = apply { Canvas(this).drawBitmap(bitmap, 0F, 0F, null) }

/**
 * Builds a function to pass as encodeToBase64's modifier. Images already within both limits pass
 * through unchanged.
 */
internal fun createScaleModifier(maxWidth: Int, maxHeight: Int) = { image: Bitmap ->
    if (image.width <= maxWidth && image.height <= maxHeight)
        image
    else {
        // The longer side is set to its limit and the other side keeps the aspect ratio. For
        // example, 2000x1000 with a width limit of 1000 becomes 1000x500.
        if (image.width > image.height)
            Bitmap.createScaledBitmap(
                image,
                maxWidth,
                (maxWidth.toFloat() * image.height / image.width).toInt(),
                true
            )
        else Bitmap.createScaledBitmap(
            image,
            (maxHeight.toFloat() * image.width / image.height).toInt(),
            maxHeight,
            true
        )
    }
}


internal fun Drawable.encodeToBase64(
    format: Bitmap.CompressFormat,
    @IntRange(from = 0, to = 100) quality: Int,
    modifier: (Bitmap) -> Bitmap = { it },
): String {
    // Bounds are set before draw so the drawable fills the whole bitmap. Drawables with no
    // intrinsic size report -1, which createBitmap rejects.
    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    draw(canvas)

    val image = modifier(bitmap)
    val byteStream = ByteArrayOutputStream()
    image.compress(format, quality, byteStream)
    // Recycles whichever bitmap the modifier returned, after its bytes are already in the stream.
    image.recycle()

    return Base64.encodeToString(
        byteStream.toByteArray(),
        Base64.DEFAULT
    )
}
