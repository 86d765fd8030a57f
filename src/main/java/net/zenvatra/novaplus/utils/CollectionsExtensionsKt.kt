/*
 * Keeps only entries with non-null values, typed as non-nullable values.
 */
package net.zenvatra.novaplus.utils

@Suppress("UNCHECKED_CAST")
fun <K, V> Map<K, V?>.filterNotNullValues(): Map<K, V> = filterValues { it != null } as Map<K, V>
