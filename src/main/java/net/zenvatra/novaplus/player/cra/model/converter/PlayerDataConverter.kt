/*
 * Maps domain and stream models, field by field, into the parcelable PlayerData. A stream's
 * content goes through the same mapping as a screen's content. Each optional block of the stream
 * becomes null when the stream has none, except subtitles, which become an empty list. Enums are
 * carried across by constant name, so the paired enum types must keep matching names.
 */
package net.zenvatra.novaplus.player.cra.model.converter

import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.ContentType
import net.zenvatra.novaplus.domain.CustomField
import net.zenvatra.novaplus.domain.DistributionMethod
import net.zenvatra.novaplus.domain.LiveChannel
import net.zenvatra.novaplus.player.model.parcelable.PlayerData
import net.zenvatra.novaplus.player.model.parcelable.PlayerData.AutoPlayControl.AutoPlayMode
import net.zenvatra.novaplus.player.model.parcelable.PlayerData.AutoPlayControl.AutoPlayPosition
import net.zenvatra.novaplus.streams.model.PlayerStream

/**
 * Turns what the screens and the backend hand over into the data that the player's providers
 * carry: a content or a channel to open, and the stream that the backend gave for it.
 */
class PlayerDataConverter {

    fun convert(content: Content) = PlayerData.Content(
        content.id, content.title, content.type, content.image, content.distributionMethod, content.description, content.genres,
    )

    /**
     * A live channel has no description, genres or distribution method, so fixed values fill those
     * fields. A missing name becomes an empty string, and the type is always LIVE_CHANNEL.
     */
    fun convert(liveChannel: LiveChannel) = PlayerData.Content(
        liveChannel.id, liveChannel.name.orEmpty(), ContentType.LIVE_CHANNEL, liveChannel.image, DistributionMethod.UNKNOWN, null, emptyList(),
    )

    /**
     * continueWatching and isOffline are not passed, so they take PlayerData's default values.
     */
    fun convert(stream: PlayerStream) = PlayerData(
        streamLength = stream.length,
        url = stream.url,
        videoType = stream.videoType,
        watchedTime = stream.watchedTime,
        properties = stream.properties,
        tracking = stream.tracking,
        adsData = stream.ads?.data,
        downloadInfo = stream.downloadInfo,
        allowCasting = stream.allowCasting,
        timeshiftMode = stream.timeshiftMode,
        content = convert(stream.content),
        drm = stream.drm?.let { drm ->
            PlayerData.Drm(drm.type, drm.licenseUrl, drm.licenseRequestHeaders.map { CustomField(it.name, it.value) })
        },
        autoPlayNext = stream.autoPlayNext?.let {
            // Twelve fields in order, including the episode, show and season titles, which a plain
            // Content does not carry.
            PlayerData.AutoPlayContent(
                it.id, it.title, it.type, it.image, it.distributionMethod, it.description, it.episodeTitle, it.showTitle,
                it.seasonTitle, it.productionYear, it.ageRestriction, it.length,
            )
        },
        autoPlayControl = stream.autoPlayControl?.let {
            // Both modes map by name through valueOf, which throws IllegalArgumentException if
            // AutoPlayMode has no constant with the stream mode's name. A null mode stays null.
            PlayerData.AutoPlayControl(
                it.skipIntroMode?.let { mode -> AutoPlayMode.valueOf(mode.name) }, position(it.skipIntroOfferPosition),
                it.skipIntroOfferDuration, it.nextVideoAutoplayMode?.let { mode -> AutoPlayMode.valueOf(mode.name) },
                position(it.nextVideoOfferPosition), it.nextVideoOfferDuration, it.skipNextVideoOfferWhenLengthIsLessThan,
                it.stopAutoplayWhenOnWifiAfter, it.stopAutoplayWhenOnMobileDataAfter,
            )
        },
        productPlacement = stream.productPlacement?.let {
            PlayerData.ProductPlacement(it.startShowDelay, it.midrollShowDelay, it.endShowOffset, it.displayTime, it.minShowInterval, it.location)
        },
        subtitles = stream.subtitles.orEmpty().map { PlayerData.Subtitles(it.languageName, it.languageCode, it.url, it.selected) },
        subtitlesControl = stream.subtitlesControl?.let { PlayerData.SubtitlesControl(it.showSubtitles) },
    )

    /**
     * Position kinds also map by name through valueOf. A null position gives null, so a stream
     * without an offer position carries none.
     */
    private fun position(position: PlayerStream.AutoPlayControl.AutoPlayPosition?) = position?.let {
        AutoPlayPosition(AutoPlayPosition.PositionKind.valueOf(it.type.name), it.value)
    }
}
