package com.evnorix.ottplayer.utils.extensions

// A matching null element does not count as a match.
fun <T> Array<T>.anyMatch(predicate: (item: T) -> Boolean): Boolean = firstOrNull(predicate) != null

/**
 * Gives null instead of -1 when absent, so arrayOf(a, b).indexOfElement(c) is null.
 */
fun <T> Array<out T>.indexOfElement(
    element: T
): Int? = indexOf(element).let { index -> if (index == -1) null else index }
