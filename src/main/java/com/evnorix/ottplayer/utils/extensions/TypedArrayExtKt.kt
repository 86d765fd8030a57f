/*
 * Reads an integer attribute as an enum ordinal, using the default's ordinal when the attribute is
 * missing.
 */
package com.evnorix.ottplayer.utils.extensions

import android.content.res.TypedArray
import androidx.annotation.StyleableRes

inline fun <reified T> TypedArray.getEnum(
    @StyleableRes index: Int,
    defaultValue: T
): T where T : Enum<T> {
    return enumValues<T>()[getInt(index, defaultValue.ordinal)]
}
