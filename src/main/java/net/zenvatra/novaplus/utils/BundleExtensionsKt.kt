package net.zenvatra.novaplus.utils

import android.os.Bundle
import android.os.Parcelable

/**
 * T must be reified so T::class.java can be passed to the typed overload.
 */
inline fun <reified T : Parcelable> Bundle.getParcelable(key: String): T? {
    // The typed overload is only available on newer platform versions
    return if (AutoplayDataHandler.isTiramisuOrAbove()) {
        this.getParcelable(key, T::class.java)
    } else {
        // Returns null when the key is absent.
        this.getParcelable<T>(key)
    }
}
