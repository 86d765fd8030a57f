/*
 * A plain key and value pair that can be used wherever a Map.Entry is expected.
 */
package com.evnorix.ottplayer.utils.extensions

data class MapEntry<K, V>(override val key: K, override val value: V) : Map.Entry<K, V>
