package com.evnorix.ottplayer.utils.extensions

import android.graphics.Bitmap
import android.graphics.Canvas

/**
 * Mutates and returns the receiver, drawn at top-left. Canvas requires the receiver to be mutable.
 */
internal fun Bitmap.drawBitmapOnto(bitmap: Bitmap): Bitmap = apply { Canvas(this).drawBitmap(bitmap, 0F, 0F, null) }
