package com.evnorix.ottplayer.utils

import java.util.Locale

object LocaleUtils {
    /**
     * Reads a language tag such as "en", "eng" or "en_US". A null or blank tag gives null.
     */
    fun parseLocale(tag: String?): Locale? =
        tag?.takeIf { it.isNotBlank() }
            ?.let { Locale.forLanguageTag(it.replace('_', '-')) }
            ?.takeIf { it.language.isNotEmpty() }
}
