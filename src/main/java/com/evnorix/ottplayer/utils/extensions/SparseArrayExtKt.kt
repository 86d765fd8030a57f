/*
 * Adapts SparseArray to map-style use: entries yields key/value pairs by index, and mapEntries and
 * toMap both walk it to build new collections.
 */
package com.evnorix.ottplayer.utils.extensions

import android.annotation.SuppressLint
import android.util.SparseArray
import java.util.HashMap

/**
 * Each access builds a fresh iterator from index 0 and rereads size() on every hasNext, walking
 * pairs in ascending key order.
 */
val <T> SparseArray<T>.entries: Iterator<Map.Entry<Int, T>>
    get() = object : Iterator<Map.Entry<Int, T>> {
        var index = 0
        override fun hasNext(): Boolean = index < size()

        override fun next(): Map.Entry<Int, T> {
            val entry = MapEntry(keyAt(index), valueAt(index))
            index++
            return entry
        }
    }

fun <T, R> SparseArray<T>.mapEntries(transformation : (Map.Entry<Int, T>) -> Pair<Int, R>?) : SparseArray<R>{
    val sparseArray = SparseArray<R>()
    for (old in entries) {
        val new =  transformation(old)
        // A null result drops the entry, and if two results share a key, the later put overwrites
        // the earlier one.
        if(new != null){
            sparseArray.put(new.first,new.second)
        }
    }
    return sparseArray
}

fun <T> SparseArray<T>.removeKey(key : Int){
    remove(key)
}

@SuppressLint("UseSparseArrays")
fun <V> SparseArray<V>.toMap(): Map<Int, V> {
    val newMap = HashMap<Int,V>()
    for (old in entries) {
        newMap[old.key] = old.value
    }
    return newMap
}
