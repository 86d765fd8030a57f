/*
 * Walks a chain of MediaProviderWrapper objects inward through wrappedProvider, either to find a
 * provider of one exact class or to reach the chain's end via lastProvider.
 */
package com.evnorix.ottplayer.utils.extensions

import com.evnorix.ottplayer.MediaProvider
import com.evnorix.ottplayer.providers.MediaProviderWrapper
import kotlin.reflect.KClass

/** Walks down the wrapper chain until a provider of exactly [clazz] is found. */
fun <T : MediaProvider> MediaProvider.findProviderOfType(
    clazz: KClass<T>
): T? {
    // Only an exact runtime class match counts, so a subclass of clazz is skipped.
    if (this::class == clazz) return this as T
    if (this is MediaProviderWrapper) {
        // A null inner provider ends the search with null.
        return (wrappedProvider() ?: return null).findProviderOfType(clazz)
    }
    return null
}

val MediaProvider.lastOrThis: MediaProvider
    get() {
        return if (this is MediaProviderWrapper) {
            lastProvider() ?: this
        } else this
    }

fun <T : MediaProvider> MediaProvider.containsProviderOfType(
    clazz: KClass<T>
): Boolean {
    return findProviderOfType(clazz) != null
}
