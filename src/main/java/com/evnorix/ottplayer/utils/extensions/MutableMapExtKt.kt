/*
 * Puts the pairs into the map in order, so a later duplicate key wins, and returns the same map
 * for chaining.
 */
package com.evnorix.ottplayer.utils.extensions

fun <K, V> MutableMap<K, V>.putPairs(vararg pairs: Pair<K, V>): MutableMap<K, V> = apply { pairs.forEach { (k, v) -> put(k, v) } }
