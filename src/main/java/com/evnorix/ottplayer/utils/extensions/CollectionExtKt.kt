/*
 * Linear searches over collections: findById matches a provider by its mediaId value, and
 * findFirstOrNull stops at the first element whose predicate result is non-null and returns that
 * result.
 */
package com.evnorix.ottplayer.utils.extensions

import com.evnorix.ottplayer.MediaProvider

fun <T: MediaProvider>Collection<T>.findById(id : String) : T?{
    for (item in this){
        if(item.mediaId().value == id){
            return item
        }
    }
    return null
}

fun <T, E> Collection<T>.findFirstOrNull(predicate: (item: T) -> E?): E? {
    for (element in this) {
        val result = predicate(element)
        if (result != null) {
            return result
        }
    }
    return null
}
