/*
 * A Moshi adapter that keeps JSON objects as org.json JSONObject values by passing their raw text
 * through unchanged.
 */
package net.zenvatra.novaplus.networking.converters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import okio.Buffer
import org.json.JSONObject

/**
 * Free-form JSON objects, kept as org.json objects.
 */
object JSONObjectAdapter {

    @FromJson
    fun fromJson(reader: JsonReader): JSONObject? =
        reader.nextSource().use { JSONObject(it.readUtf8()) }

    @ToJson
    fun toJson(writer: JsonWriter, value: JSONObject?) {
        // writer.value with a buffer writes the object's text as raw JSON rather than as a quoted
        // string.
        if (value == null) writer.nullValue() else writer.value(Buffer().writeUtf8(value.toString()))
    }
}
