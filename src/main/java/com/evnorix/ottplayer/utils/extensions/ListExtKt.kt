/*
 * Returns the first matching index, or null where indexOfFirst gives -1.
 */
package com.evnorix.ottplayer.utils.extensions

fun <T> List<T>.indexOfFirstOrNull(predicate: (T) -> Boolean): Int? {
    val index = indexOfFirst(predicate)
    return if (index != -1) index else null
}
