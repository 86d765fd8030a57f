package com.valsafen.android.internal.helpers

import java.util.Comparator
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Searches for the specified element in a sorted list using binary search, and returns the index of the first
 * position where the element should be inserted.
 *
 * All elements in the collection must be mutually _comparable_ by the given [comparator] (that is,
 * `comparator.compare(a, b)` must not throw an exception for any elements `a` and `b` in the list).
 *
 * @param element the element to search for.
 * @param comparator function that defines the order of elements.
 * @return the index where the element should be inserted.
 * @throws IllegalStateException if the list already contains the element.
 */
fun <T> List<T>.binarySearchInsertIndex(element: T, comparator: Comparator<in T>): Int {
    val index = binarySearch(element, comparator)
    check(index < 0) { "Element must not already be in the list" }
    // When the element is absent, binarySearch returns -(insertionPoint + 1). For example, -3 maps
    // to index 2.
    return -(index + 1)
}

/**
 * compareValues orders a null selector result before any non-null one.
 */
fun <T, R : Comparable<R>> CopyOnWriteArrayList<T>.sortBySafe(selector: (T) -> R?) {
    sortWithSafe(Comparator { a, b -> compareValues(selector(a), selector(b)) })
}

/**
 * Sorts a copy, then replaces the contents. Readers between clear and addAll see an empty list.
 */
fun <T> CopyOnWriteArrayList<T>.sortWithSafe(comparator: Comparator<in T>) {
    val list = this.toMutableList()
    list.sortWith(comparator)
    clear()
    addAll(list)
}
