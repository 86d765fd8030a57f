/*
 * Converts bytes to uppercase hex with two digits each, so byte -1 gives "FF".
 */
package com.evnorix.ottplayer.utils.extensions

fun ByteArray.toHexString(): String{
    val result = StringBuilder(size * 2)
    forEach {
        val str = String.format("%02X",it)
        result.append(str)
    }
    return result.toString()
}
