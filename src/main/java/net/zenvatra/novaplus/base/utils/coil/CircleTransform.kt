/*
 * Coil transformation that crops a bitmap into a circle: it creates an output bitmap at the
 * requested pixel size, paints the source through a bitmap shader and fills only a centred disc,
 * so pixels outside it are never drawn.
 */
package net.zenvatra.novaplus.base.utils.coil

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import coil.size.Dimension
import coil.size.Size
import coil.transform.Transformation

class CircleTransform : Transformation {
    /**
     * The key is constant, so Coil's cache treats every use of this transform alike.
     */
    override val cacheKey = "circle"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // A requested dimension that is not a fixed pixel value falls back to the source's own
        // width or height.
        val output = Bitmap.createBitmap(
            (size.width as? Dimension.Pixels)?.px ?: input.width,
            (size.height as? Dimension.Pixels)?.px ?: input.height,
            input.config!!
        )
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // The shader maps the source at its own scale from the top-left; CLAMP repeats edge pixels
        // wherever the output is larger.
        paint.shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

        // Radius comes from the shorter side, so a 200 x 300 px target gives a circle of radius 100
        // centred at (100, 150).
        val r = minOf(output.width, output.height).toFloat() / 2f
        canvas.drawCircle(output.width / 2f, output.height / 2f, r, paint)

        return output
    }
}
