/*
 * Parses a string into an Android Uri, or reads it as HTML into styled text in the legacy mode.
 */
package com.evnorix.ottplayer.utils.extensions

import android.net.Uri
import android.text.Spanned
import androidx.core.text.HtmlCompat

fun String.toUri(): Uri = Uri.parse(this)

fun String.toSpanned(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
