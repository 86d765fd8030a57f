/*
 * Maps the network PlayerStreamResponse to the domain PlayerStream, handing nested content, custom
 * fields, download info and streams to injected converters. Enum values arrive as strings and are
 * matched case-insensitively against enum names, with a fixed default when a value is absent or
 * unknown. Missing lists mostly become empty, and missing optional blocks such as DRM, ads and
 * product placement stay null.
 */
package net.zenvatra.novaplus.streams.model.converter

import net.zenvatra.novaplus.domain.AutoPlayContent
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.DistributionMethod
import net.zenvatra.novaplus.domain.converter.ContentConverter
import net.zenvatra.novaplus.domain.converter.ContentTypeConverter
import net.zenvatra.novaplus.domain.converter.CustomFieldConverter
import net.zenvatra.novaplus.domain.converter.DownloadInfoConverter
import net.zenvatra.novaplus.domain.converter.StreamConverter
import net.zenvatra.novaplus.networking.model.ApiAutoPlayContent
import net.zenvatra.novaplus.networking.model.response.PlayerStreamResponse
import net.zenvatra.novaplus.streams.model.AdsPlaylistType
import net.zenvatra.novaplus.streams.model.DrmKeySystem
import net.zenvatra.novaplus.streams.model.DrmType
import net.zenvatra.novaplus.streams.model.PlayerStream
import net.zenvatra.novaplus.streams.model.VideoType

class PlayerStreamConverterImpl(
    private val contentConverter: ContentConverter,
    private val customFieldConverter: CustomFieldConverter,
    private val downloadInfoConverter: DownloadInfoConverter,
    private val streamConverter: StreamConverter,
) : PlayerStreamConverter {

    /**
     * with(...) puts the response's fields in scope, so unqualified names below are read from
     * playerStreamResponse.
     */
    override fun convert(playerStreamResponse: PlayerStreamResponse): PlayerStream = with(playerStreamResponse) {
        // videoType "hls" gives HLS, while null or an unknown string such as "smooth" gives DASH.
        // allowCasting null becomes false. autoPlayControl and subtitlesControl are always null
        // here. A null subtitles list stays null instead of becoming empty, unlike properties.
        PlayerStream(
            isLive = isLive,
            length = length,
            url = url,
            videoType = enumOf(videoType, VideoType.DASH),
            watchedTime = watchedTime,
            content = contentConverter.fromApiContent(content),
            drm = drm?.let {
                // An unknown DRM type falls back to UNSUPPORTED, but an unknown key system falls
                // back to WIDEVINE. A null header list becomes an empty list.
                PlayerStream.Drm(
                    enumOf(it.type, DrmType.UNSUPPORTED),
                    enumOf(it.keySystem, DrmKeySystem.WIDEVINE),
                    it.licenseUrl,
                    it.certificateUrl,
                    it.licenseRequestHeaders.orEmpty().map { header -> PlayerStream.Drm.LicenseRequestHeader(header.name, header.value) },
                )
            },
            autoPlayNext = autoPlayNext?.let(::autoPlayContent),
            autoPlayControl = null,
            ads = ads?.let { PlayerStream.AdsPlaylist(enumOf(it.type, AdsPlaylistType.VAST), it.data) },
            downloadInfo = downloadInfo?.let(downloadInfoConverter::convert),
            properties = properties.orEmpty().map(customFieldConverter::convert),
            tracking = tracking,
            allowCasting = allowCasting ?: false,
            timeshiftMode = enumOf(timeshiftMode, PlayerStream.TimeshiftMode.OFF),
            productPlacement = productPlacement?.let {
                // Arguments are passed by position, so their order is tied to the order of the
                // constructor's parameters.
                PlayerStream.ProductPlacement(it.startShowDelay, it.midrollShowDelay, it.endShowOffset, it.displayTime, it.minShowInterval, it.location)
            },
            subtitles = subtitles?.map { PlayerStream.Subtitles(it.languageName, it.languageCode, it.url, it.selected) },
            subtitlesControl = null,
        )
    }

    /**
     * Builds the item to auto-play next. labels is always empty, a null title becomes "", an
     * unknown distribution method becomes UNKNOWN, and startAt and endAt are null when there is no
     * timeslot.
     */
    private fun autoPlayContent(api: ApiAutoPlayContent) = AutoPlayContent(
        id = api.id,
        type = ContentTypeConverter.fromTypeString(api.type),
        title = api.title.orEmpty(),
        image = api.image,
        releaseDateLabel = api.releaseDateLabel,
        distributionMethod = enumOf(api.distributionMethod, DistributionMethod.UNKNOWN),
        labels = emptyList(),
        genres = api.genres.orEmpty().map { it.name },
        languages = api.languages.orEmpty(),
        subtitles = api.subtitles.orEmpty(),
        properties = api.properties.orEmpty().map(customFieldConverter::convert),
        geoRestriction = api.geoRestriction?.let { Content.GeoRestriction(Content.GeoRestriction.Rule.parse(it.type), it.countries) },
        description = api.description,
        stream = api.stream?.let(streamConverter::convert),
        isFavorite = api.isFavorite,
        startAt = api.timeslot?.start,
        endAt = api.timeslot?.end,
        episodeTitle = api.plainEpisodeTitle,
        showTitle = api.plainShowTitle,
        seasonTitle = api.seasonTitle,
        productionYear = api.productionYear,
        ageRestriction = api.ageRestriction,
        length = api.length,
    )

    /**
     * reified is what lets enumValues<T>() run inside a generic function. A null value never
     * equals a name, so it yields the default; "playready" yields DrmType.PLAYREADY.
     */
    private inline fun <reified T : Enum<T>> enumOf(value: String?, default: T): T =
        enumValues<T>().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: default
}
