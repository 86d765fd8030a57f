package net.zenvatra.novaplus.networking.converters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Lets every adapter read and write JSON null as null.
 */
class NullAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        moshi.nextAdapter<Any>(this, type, annotations).nullSafe()
}
