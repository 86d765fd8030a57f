/*
 * Builds a MediaSource from a PlayerStream on each load() call by copying the stream's fields and
 * converting its whole-second counts into Durations. When the stream carries DRM data, it resolves
 * that data through the DrmProvider factory.
 */
package libraries.player.services.provider.sources.media

import libraries.player.domain.sources.specific.media.MediaSource
import libraries.player.services.provider.sources.SourceProvider
import libraries.player.services.provider.sources.media.drm.DrmProvider
import net.zenvatra.novaplus.streams.model.PlayerStream
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class MediaSourceFromStream(
        private val stream: PlayerStream,
) : SourceProvider<MediaSource> {

    override suspend fun load() = MediaSource(
            url = stream.url,
            content = stream.content,
            drm = buildDrm(),
            type = stream.format,
            isLive = stream.isLive,
            watchedTime = stream.watchedSeconds?.toDuration(DurationUnit.SECONDS),
            length = stream.lengthSeconds?.toDuration(DurationUnit.SECONDS),
    )

    /**
     * This gives null when the stream has no DRM data, and also when a Widevine descriptor lacks
     * the token header. An unsupported DRM type makes create throw, so load fails instead of
     * returning a source.
     */
    private fun buildDrm() = stream.drm?.let { DrmProvider.Factory.create(it).drm() }
}
