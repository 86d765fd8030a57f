/*
 * Null-tolerant extensions that add or remove elements on a possibly null mutable collection,
 * doing nothing at all when either the collection or the argument is null.
 */
package com.evnorix.ottplayer.utils.extensions

// ── Remove / Add all ──────────────────────────────────────────────────────────────────────────────
fun <T> MutableCollection<T>?.removeAllFrom(items: Iterable<T>?) {
    if (this == null || items == null) return
    // Copies items into a new list before removing, so removal does not iterate an Iterable that
    // may change as the receiver shrinks.
    removeAll(items.toList())
}

fun <T> MutableCollection<T>?.removeElement(element: T?) {
    if (this == null || element == null) return
    remove(element)
}

fun <T> MutableCollection<T>?.removeAllFromArray(items: Array<T>?) {
    if (this == null || items == null) return
    removeAll(items.toList())
}

fun <T> MutableCollection<T>?.addAllFrom(items: Iterable<T>?) {
    if (this == null || items == null) return
    addAll(items)
}

fun <T> MutableCollection<T>?.addElement(element: T?) {
    if (this == null || element == null) return
    add(element)
}

fun <T> MutableCollection<T>?.addAllFromArray(items: Array<T>?) {
    if (this == null || items == null) return
    addAll(items)
}
