/*
 * Reads typed Parcelable and Serializable values from a Bundle, using the class-checked getters
 * from API 33 (Tiramisu) on and the untyped getters with casts before that. Enums travel as
 * ordinal ints and nullable longs as a LongBox parcelable, with each put paired with its matching
 * get.
 */
package com.evnorix.ottplayer.utils.extensions

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

inline fun <reified T : Parcelable> Bundle.getParcelableArray(key: String): Array<T>? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getParcelableArray(
            key,
            T::class.java
        )
    } else {
        val value = this.getParcelableArray(key) ?: return null
        // The older getter returns a plain Parcelable array, so the elements are copied into a new
        // Array<T>, and each cast is checked against the reified T.
        Array(value.size) { value[it] as T }
    }
}

inline fun <reified T : Parcelable> Bundle.getParcelableArrayList(key: String): ArrayList<T>? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getParcelableArrayList(key, T::class.java)
    } else {
        this.getParcelableArrayList(key)
    }
}

inline fun <reified T : Parcelable> Bundle.getParcelable(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getParcelable(key, T::class.java)
    } else {
        this.getParcelable(key)
    }
}

inline fun <reified T : Serializable> Bundle.getSerializable(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getSerializable(key, T::class.java)
    } else {
        this.getSerializable(key) as T?
    }
}

// Enums are stored by ordinal; -1 marks a missing value.
inline fun <reified T : Enum<T>> Bundle.getEnum(key: String, defaultValue: T): T {
    val index = getInt(key, -1)
    return if (index != -1) {
        // Any stored int other than -1 must be a valid ordinal of T; for example, 2 maps to the
        // third constant.
        enumValues<T>()[index]
    } else {
        defaultValue
    }
}

fun <T : Enum<T>> Bundle.putEnum(key: String, value: T?) {
    // A null value writes -1, so getEnum later falls back to its default.
    putInt(key, value?.ordinal ?: -1)
}

fun Bundle.putNullableLong(key: String, value: Long?) {
    // The value is wrapped even when null, so a stored null and an absent key both read back as
    // null.
    putParcelable(key, LongBox(value))
}

fun Bundle.getNullableLong(key: String): Long? {
    val box: LongBox? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, LongBox::class.java)
    } else {
        getParcelable(key)
    }
    return box?.value
}
