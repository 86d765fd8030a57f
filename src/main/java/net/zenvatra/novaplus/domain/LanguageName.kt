/*
 * Parcelable inline wrapper that types a language name string apart from language codes.
 */
package net.zenvatra.novaplus.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlin.jvm.JvmInline

@JvmInline
@Parcelize
value class LanguageName(val value: String) : Parcelable
