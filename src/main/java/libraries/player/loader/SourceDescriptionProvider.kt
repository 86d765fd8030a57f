package libraries.player.loader

import com.valsafen.android.api.player.track.texttrack.TextTrackKind
import com.valsafen.android.api.source.SourceDescription
import com.valsafen.android.api.source.SourceType
import com.valsafen.android.api.source.TextTrackDescription
import com.valsafen.android.api.source.TypedSource
import com.valsafen.android.api.source.drm.DRMConfiguration
import com.valsafen.android.api.source.metadata.ChromecastMetadataDescription
import com.valsafen.android.api.source.metadata.MetadataDescription

import libraries.player.domain.ContentConfiguration
import libraries.player.domain.OnlinePlayerContent
import libraries.player.domain.sources.specific.media.MediaSource
import libraries.player.domain.sources.specific.media.drm.Drm
import libraries.player.loader.license.DrmConfigFactory
import libraries.player.loader.license.WidevineConfigFactory

import net.zenvatra.novaplus.streams.model.StreamFormat
import net.zenvatra.novaplus.utils.filterNotNullValues

/**
 * Class responsible for generating instances of [SourceDescription] which are recognized by the Valsafen.
 * @property onlinePlayerContent the model representation of the content. The instance contains the [StreamFormat] as well as
 * the relevant fields for constructing the description.
 * @property loadContentConfiguration an optional configuration containing Conviva-specific metadata.
 * @property drmLoader component which provides the [DRMConfiguration] given a [Drm].
 */
class SourceDescriptionProvider(
    private val onlinePlayerContent: OnlinePlayerContent,
    private val loadContentConfiguration: ContentConfiguration? = null,
    private val drmLoader: DrmConfigFactory = WidevineConfigFactory(),
) {
    companion object {
        const val CONTENT_ID_METADATA_KEY = "content_id"
    }

    /**
     * @return a [SourceDescription] which can be passed to a ValsaFen instance.
     */
    fun buildSourceDescription(): SourceDescription {
        val drm = onlinePlayerContent.source.drm
        val drmConfiguration = createDrmConfiguration(drm)

        val typedSource = TypedSource.Builder(onlinePlayerContent.source.sourceUrl).apply {
            // Any format outside the four mapped ones throws IllegalArgumentException here, so
            // buildSourceDescription fails instead of returning a source.
            type(this@SourceDescriptionProvider.onlinePlayerContent.source.toSourceType())
            // DRM is attached only when the factory returns a configuration. A null Drm is still
            // passed to the factory, which decides the result.
            drmConfiguration?.let { drm(it) }
        }.build()

        return createSourceDescription(
            content = onlinePlayerContent,
            source = typedSource,
            configuration = loadContentConfiguration,
        )
    }

    /**
     * @param content the [OnlinePlayerContent] used for extracting the [TextTrackDescription].
     * @return a list of [TextTrackDescription] representing the player's side loaded subtitle tracks.
     */
    private fun createTextTracks(content: OnlinePlayerContent): List<TextTrackDescription> {
        return content.sideLoadedSubtitles.map { track ->
            TextTrackDescription.Builder(track.url)
                .label(track.languageName)
                .srclang(track.languageCode)
                .kind(TextTrackKind.SUBTITLES)
                .isDefault(track.preselected)
                .build()
        }
    }

    /**
     * @param source a [TypedSource] used as input for the [SourceDescription].
     * @param configuration an optional configuration containing Conviva-specific metadata used with the [TypedSource].
     * @return a [SourceDescription], which is used configure the ValsaFen instance. The [SourceDescription] is created
     * from the input [OnlinePlayerContent] and is configured only with the essential data needed to retrieve the content.
     * Auxiliary data like tracking metadata is included in the result object through the [SourceDescription.getMetadata] field
     * as a map containing Conviva-specific values, the content id and a serialized version of the ChromeCast metadata.
     */
    private fun createSourceDescription(
        content: OnlinePlayerContent,
        source: TypedSource,
        configuration: ContentConfiguration?,
    ): SourceDescription {
        val sideLoadedSubtitlesInfo = createTextTracks(content)
        // With no configuration or no Conviva section this falls back to an empty map, so the
        // merge below adds nothing for tracking.
        val trackingMetadata = createTrackingMetadata(configuration) ?: emptyMap()
        val castMetadata = createChromecastMetadata(content.source)

        // Insertion order sets precedence on key clashes: Conviva fields overwrite the content id
        // and cast data, and the content id overwrites any cast entry under the same key. Null
        // values are filtered only after all three sources are merged.
        val metadataMap = buildMap {
            putAll(castMetadata.data)
            put(CONTENT_ID_METADATA_KEY, onlinePlayerContent.id)
            putAll(trackingMetadata)
        }.filterNotNullValues()

        val metadataDescription = MetadataDescription(metadataMap)

        return SourceDescription.Builder(source)
            .apply {
                // Each subtitle track is registered separately, and an empty list adds no text
                // tracks.
                sideLoadedSubtitlesInfo.forEach { textTracks(it) }
                metadata(metadataDescription)
                // The poster is omitted when there is no image URL. The same URL feeds the cast
                // images below.
                content.source.content.imageUrl?.let { poster(it) }
            }
            .build()
    }

    private fun createChromecastMetadata(source: MediaSource): ChromecastMetadataDescription =
        ChromecastMetadataDescription.Builder().apply {
            title(source.content.title)
            source.content.imageUrl?.let { images(it) }
        }.build()

    private fun createDrmConfiguration(drm: Drm?): DRMConfiguration? = drmLoader.toDrmConfiguration(drm)

    /**
     * Null custom field values are dropped here and again after the merge.
     */
    private fun createTrackingMetadata(configuration: ContentConfiguration?): Map<String, Any>? = configuration
        ?.convivaContentConfiguration
        ?.let { convivaConfiguration -> buildMap { putAll(convivaConfiguration.customFields.filterNotNullValues()) } }

    /**
     * Creates a [SourceType] using the input [MediaSource].
     * @throws [IllegalArgumentException] when the [MediaSource] contains an unsupported [StreamFormat].
     */
    private fun MediaSource.toSourceType() = when (videoType) {
        StreamFormat.DASH -> SourceType.DASH
        StreamFormat.HLS -> SourceType.HLS
        StreamFormat.MP4 -> SourceType.MP4
        // DAI streams are handed to the player as DASH sources.
        StreamFormat.DAI -> SourceType.DASH
        else -> throw java.lang.IllegalArgumentException("Encountered unsupported video type!")
    }
}
