/*
 * Adds operators and bulk reading to android.util.LruCache; reads go through snapshot(), a copy,
 * so later cache changes do not affect iteration.
 */
package com.evnorix.ottplayer.utils.extensions

import android.util.LruCache

fun <K, V> LruCache<K, V>.clear() {
    evictAll()
}

val <K, V> LruCache<K, V>.entries: Iterator<Map.Entry<K, V>>
    get() {
        return snapshot().iterator()
    }

fun <K, V, NK, NV> LruCache<K, V>.transformToMap(transformation: (Map.Entry<K, V>) -> Pair<NK, NV>?): HashMap<NK, NV> {
    val resultMapping = HashMap<NK, NV>()
    val iterator = entries
    while (iterator.hasNext()) {
        // Entries mapped to null are skipped; when two entries produce the same new key, the later
        // one in snapshot order wins.
        transformation(iterator.next())?.let { (newKey, newValue) ->
            resultMapping[newKey] = newValue
        }
    }
    return resultMapping
}

operator fun <K, V> LruCache<K, V>.minusAssign(key: K) {
    remove(key)
}

operator fun <K, V> LruCache<K, V>.set(key: K, value: V): V {
    return put(key, value)
}
