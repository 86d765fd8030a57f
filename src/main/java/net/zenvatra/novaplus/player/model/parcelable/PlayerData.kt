/*
 * Carries everything the player needs to start a stream (source URL, DRM, resume position,
 * subtitles, autoplay and product placement rules) as one value that Android can pass through a
 * Parcel. PlayerData's writeToParcel writes its own scalar fields in declaration order and hands
 * each nested type to writeParcelable, which calls that type's writeToParcel in turn, so the whole
 * tree is flattened depth first into one stream. Every writeToParcel writes a constant int 1
 * before its fields. Each CREATOR must read the values back in exactly the same order, because a
 * Parcel stores no field names.
 */
package net.zenvatra.novaplus.player.model.parcelable

import android.os.Parcel
import android.os.Parcelable
import net.zenvatra.novaplus.domain.CustomField
import net.zenvatra.novaplus.domain.DownloadInfo
import net.zenvatra.novaplus.streams.model.PlayerStream
import net.zenvatra.novaplus.domain.ContentType
import net.zenvatra.novaplus.domain.DistributionMethod
import net.zenvatra.novaplus.streams.model.DrmType
import net.zenvatra.novaplus.streams.model.VideoType

/**
 * Only content has no default, so every instance names the item being played; the other fields
 * fall back to false, null, empty lists or OFF timeshift.
 */
data class PlayerData(
    val continueWatching: Boolean = false,
    val streamLength: Int? = null,
    val url: String? = null,
    val videoType: VideoType? = null,
    val watchedTime: Int? = null,
    val properties: List<CustomField> = listOf(),
    val tracking: String? = null,
    val adsData: String? = null,
    val downloadInfo: DownloadInfo? = null,
    val allowCasting: Boolean = false,
    val timeshiftMode: PlayerStream.TimeshiftMode = PlayerStream.TimeshiftMode.OFF,
    val content: Content,
    val drm: Drm? = null,
    val autoPlayNext: AutoPlayContent? = null,
    val autoPlayControl: AutoPlayControl? = null,
    val productPlacement: ProductPlacement? = null,
    val subtitles: List<Subtitles> = emptyList(),
    val subtitlesControl: SubtitlesControl? = null,
    val isOffline: Boolean = false,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The same constant 1 precedes the fields in every nested writeToParcel too. A reader must
        // consume this int before continueWatching, or every later field is read one slot off.
        dest.writeInt(1)
        // Booleans are written as int 1 or 0, the same form used for allowCasting, isOffline and
        // the nested flags.
        dest.writeInt(if (continueWatching) 1 else 0)
        // writeValue stores a type tag with the value, unlike writeInt, so a null streamLength or
        // watchedTime survives the round trip without a sentinel number.
        dest.writeValue(streamLength)
        dest.writeString(url)
        // Enums travel as their constant name, and a null videoType writes a null string. The
        // reader must map null back to null, and renaming a constant changes what gets written.
        dest.writeString(videoType?.name)
        dest.writeValue(watchedTime)
        // writeList writes the size and then each element through writeValue, so every CustomField
        // must be a type that Parcel can write by value.
        dest.writeList(properties)
        dest.writeString(tracking)
        dest.writeString(adsData)
        // writeParcelable writes the class name and then delegates to the object's own
        // writeToParcel, or writes only a null marker when downloadInfo is null.
        dest.writeParcelable(downloadInfo, flags)
        dest.writeInt(if (allowCasting) 1 else 0)
        dest.writeString(timeshiftMode.name)
        // content is never null, yet it takes the same writeParcelable path as the nullable nested
        // types. Its bytes therefore start with its class name, followed by Content's leading 1.
        dest.writeParcelable(content, flags)
        dest.writeParcelable(drm, flags)
        dest.writeParcelable(autoPlayNext, flags)
        dest.writeParcelable(autoPlayControl, flags)
        dest.writeParcelable(productPlacement, flags)
        dest.writeList(subtitles)
        dest.writeParcelable(subtitlesControl, flags)
        // isOffline is the last value written, so a new field added after it must take the same
        // final position in both writer and reader.
        dest.writeInt(if (isOffline) 1 else 0)
    }

    /**
     * Unlike AutoPlayContent, it carries genres but no episode, show, season, year, age or length
     * fields.
     */
    data class Content(
        val id: String,
        val title: String,
        val type: ContentType,
        val imageUrl: String?,
        val distributionMethod: DistributionMethod,
        val description: String?,
        val genres: List<String>,
    ) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
            dest.writeString(id)
            dest.writeString(title)
            dest.writeString(type.name)
            dest.writeString(imageUrl)
            dest.writeString(distributionMethod.name)
            dest.writeString(description)
            dest.writeList(genres)
        }

        /**
         * Zero means the written data holds no file descriptors; every class here returns the same
         * value.
         */
        override fun describeContents(): Int = 0

        companion object { @JvmField val CREATOR = ContentCreator() }
    }

    data class Subtitles(
        val languageName: String,
        val languageCode: String,
        val url: String,
        val selected: Boolean,
    ) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
            dest.writeString(languageName)
            dest.writeString(languageCode)
            dest.writeString(url)
            dest.writeInt(if (selected) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object { @JvmField val CREATOR = SubtitlesCreator() }
    }

    data class SubtitlesControl(
        val showSubtitles: Boolean,
    ) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
            dest.writeInt(if (showSubtitles) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object { @JvmField val CREATOR = SubtitlesControlCreator() }
    }

    /**
     * licenseRequestHeaders goes through writeList, so the same by-value rule that applies to
     * properties applies to these headers.
     */
    data class Drm(
        val type: DrmType,
        val licenseUrl: String,
        val licenseRequestHeaders: List<CustomField>,
    ) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
            dest.writeString(type.name)
            dest.writeString(licenseUrl)
            dest.writeList(licenseRequestHeaders)
        }

        override fun describeContents(): Int = 0

        companion object { @JvmField val CREATOR = DrmCreator() }
    }

    data class AutoPlayContent(
        val id: String,
        val title: String,
        val type: ContentType,
        val imageUrl: String?,
        val distributionMethod: DistributionMethod,
        val description: String?,
        val episodeTitle: String?,
        val showTitle: String?,
        val seasonTitle: String?,
        val productionYear: Int?,
        val ageRestriction: Int?,
        val length: Int?,
    ) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
            dest.writeString(id)
            dest.writeString(title)
            dest.writeString(type.name)
            dest.writeString(imageUrl)
            dest.writeString(distributionMethod.name)
            dest.writeString(description)
            dest.writeString(episodeTitle)
            dest.writeString(showTitle)
            dest.writeString(seasonTitle)
            dest.writeValue(productionYear)
            dest.writeValue(ageRestriction)
            dest.writeValue(length)
        }

        override fun describeContents(): Int = 0

        companion object { @JvmField val CREATOR = AutoPlayContentCreator() }
    }

    /**
     * Every setting is nullable. Modes are written as nullable names, positions as nullable
     * parcelables and durations through writeValue, so an absent setting reads back as null rather
     * than as a default.
     */
    data class AutoPlayControl(
        val skipIntroMode: AutoPlayMode?,
        val skipIntroOfferPosition: AutoPlayPosition?,
        val skipIntroOfferDuration: Int?,
        val nextVideoAutoplayMode: AutoPlayMode?,
        val nextVideoOfferPosition: AutoPlayPosition?,
        val nextVideoOfferDuration: Int?,
        val skipNextVideoOfferWhenLengthIsLessThan: Int?,
        val stopAutoplayWhenOnWifiAfter: Int?,
        val stopAutoplayWhenOnMobileDataAfter: Int?,
    ) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
            dest.writeString(skipIntroMode?.name)
            dest.writeParcelable(skipIntroOfferPosition, flags)
            dest.writeValue(skipIntroOfferDuration)
            dest.writeString(nextVideoAutoplayMode?.name)
            dest.writeParcelable(nextVideoOfferPosition, flags)
            dest.writeValue(nextVideoOfferDuration)
            dest.writeValue(skipNextVideoOfferWhenLengthIsLessThan)
            dest.writeValue(stopAutoplayWhenOnWifiAfter)
            dest.writeValue(stopAutoplayWhenOnMobileDataAfter)
        }

        override fun describeContents(): Int = 0

        companion object { @JvmField val CREATOR = AutoPlayControlCreator() }

        /**
         * value is written with a plain writeInt, so unlike the durations around it, it can never
         * be null once a position exists.
         */
        data class AutoPlayPosition(
            val type: PositionKind,
            val value: Int,
        ) : Parcelable {

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
                dest.writeString(type.name)
                dest.writeInt(value)
            }

            override fun describeContents(): Int = 0

            /**
             * This creator is nested inside AutoPlayControlCreator, mirroring how this class is
             * nested in AutoPlayControl.
             */
            companion object { @JvmField val CREATOR = AutoPlayControlCreator.AutoPlayPositionCreator() }

            enum class PositionKind {
                ABSOLUTE_TIME,
                PERCENTAGE,
            }
        }

        enum class AutoPlayMode {
            SILENT,
            THUMBNAIL,
            OFF,
        }
    }

    /**
     * All six values are non-null and written with writeInt and writeString in declaration order.
     * The object is either absent from PlayerData as a whole or fully specified.
     */
    data class ProductPlacement(
        val startShowDelay: Int,
        val midrollShowDelay: Int,
        val endShowOffset: Int,
        val displayTime: Int,
        val minShowInterval: Int,
        val location: String,
    ) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
            dest.writeInt(startShowDelay)
            dest.writeInt(midrollShowDelay)
            dest.writeInt(endShowOffset)
            dest.writeInt(displayTime)
            dest.writeInt(minShowInterval)
            dest.writeString(location)
        }

        override fun describeContents(): Int = 0

        companion object { @JvmField val CREATOR = ProductPlacementCreator() }
    }

    /**
     * This is the entry point used when a PlayerData is read back out of a Parcel, for example
     * from a Bundle; nested objects are rebuilt through their own CREATOR fields.
     */
    companion object { @JvmField val CREATOR = PlayerDataCreator() }

    override fun describeContents(): Int = 0
}
