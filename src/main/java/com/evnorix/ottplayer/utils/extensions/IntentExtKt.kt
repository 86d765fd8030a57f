/*
 * Reads typed extras from an Intent for both API levels. At SDK 33 and above it passes a Class, so
 * the platform filters by type. Below that it uses the deprecated untyped getter and casts the
 * result. A missing extra yields null in every branch.
 */
package com.evnorix.ottplayer.utils.extensions

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import java.io.Serializable

inline fun <reified T : Parcelable> Intent.getParcelableArrayList(name: String): ArrayList<T>? {
    return if (Build.VERSION.SDK_INT >= 33) {
        getParcelableArrayListExtra(name, T::class.java)
    } else {
        @Suppress("deprecation")
        getParcelableArrayListExtra(name)
    }
}

inline fun <reified T : Parcelable> Intent.getParcelable(name: String): T? {
    return if (Build.VERSION.SDK_INT >= 33) {
        getParcelableExtra(name, T::class.java)
    } else {
        @Suppress("deprecation")
        getParcelableExtra(name)
    }
}

inline fun <reified T : Any> Intent.getParcelableArray(name: String): Array<T>? {
    return if (Build.VERSION.SDK_INT >= 33) {
        val arr = getParcelableArrayExtra(name, T::class.java)
        arr
    } else {
        @Suppress("deprecation")
        val arr = getParcelableArrayExtra(name)
        // Older platforms return an untyped Parcelable array, so each element is cast to the
        // reified T; one element of another type throws ClassCastException instead of yielding
        // null.
        arr?.map {
            it as T
        }?.toTypedArray()
    }
}

inline fun <reified T : Serializable> Intent.getSerializable(name: String): T? {
    return if (Build.VERSION.SDK_INT >= 33) {
        getSerializableExtra(name, T::class.java)
    } else {
        @Suppress("deprecation")
        getSerializableExtra(name) as T?
    }
}

fun <T> Intent.getSerializableOrNull(name: String): T? {
    return if (Build.VERSION.SDK_INT >= 33) {
        // Accepts any stored type; the cast only satisfies the API's Serializable bound
        @Suppress("UNCHECKED_CAST")
        val result = getSerializableExtra(name, Any::class.java as Class<Serializable>)
        result as? T
    } else {
        @Suppress("deprecation")
        val result = getSerializableExtra(name)
        result as? T
    }
}
