/*
 * Maps a network stream to Stream: a missing url becomes empty, a missing enabled flag means
 * unavailable, and the remaining fields are copied as they are.
 */
package net.zenvatra.novaplus.domain.converter

import net.zenvatra.novaplus.domain.Stream
import net.zenvatra.novaplus.networking.model.ApiStream

internal class StreamConverterImpl : StreamConverter {
    override fun convert(apiStream: ApiStream): Stream = Stream(
        url = apiStream.url.orEmpty(),
        isAvailable = apiStream.enabled ?: false,
        type = apiStream.type,
        drm = apiStream.drm,
        language = apiStream.language,
        quality = apiStream.quality,
    )
}
