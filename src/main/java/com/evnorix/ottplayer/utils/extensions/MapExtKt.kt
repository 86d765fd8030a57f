/*
 * Rebuilds maps with transformed keys, or into a SparseArray, copying values unchanged.
 */
package com.evnorix.ottplayer.utils.extensions

import android.util.SparseArray

inline fun <K, V, R> Map<out K, V>.mapKeysNotNull(transform: (Map.Entry<K, V>) -> R?): Map<R, V> {
    val resultMap = HashMap<R, V>(this.size)
    this.forEach { entry ->
        val newKey = transform(entry)
        // A null key drops the entry; if two entries map to the same key, the one iterated last
        // keeps its value.
        if (newKey != null) {
            resultMap[newKey] = entry.value
        }
    }
    return resultMap
}

/**
 * Convert Map<Int, V> to SparseArray<V>
 */
fun <V> Map<Int, V>.toSparseArray(): SparseArray<V> {
    val resultArray = SparseArray<V>()
    forEach { entry ->
        resultArray.put(entry.key, entry.value)
    }
    return resultArray
}
