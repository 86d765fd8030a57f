/*
 * Double-checked locking builds the instance once from the first argument; later calls return it
 * and ignore their argument.
 */
package com.evnorix.ottplayer.utils

abstract class SingletonHolder<out T : Any?, in A : Any?> (
    val creator: (A) -> T
) {

    @Volatile
    private var instance: T? = null

    fun getOrCreate(arg: A): T =
        instance ?: synchronized(this) {
            instance ?: creator(arg).also { instance = it }
        }

}
