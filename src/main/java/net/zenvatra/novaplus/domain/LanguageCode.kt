/*
 * Parcelable inline wrapper that types a language code string apart from language names.
 */
package net.zenvatra.novaplus.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlin.jvm.JvmInline

@JvmInline
@Parcelize
value class LanguageCode(val value: String) : Parcelable
