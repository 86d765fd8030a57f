/*
 * Describes everything a player needs to start one stream (address, video type, DRM, autoplay
 * rules, ads, subtitles, product placement) and lets the whole bundle cross component or process
 * boundaries as an Android Parcelable. PlayerStream and every nested class except the enums
 * hand-write equals, hashCode and toString over all their properties, so instances compare by
 * value. Serialization is symmetric: writeToParcel emits fields in a fixed order, and each
 * companion CREATOR reads them back in exactly that order. Nested classes declared here are
 * written inline, nullable ones are preceded by a 0/1 presence int, and enums travel as their
 * constant names restored with valueOf.
 */
package net.zenvatra.novaplus.streams.model

import android.os.Parcel
import android.os.Parcelable
import net.zenvatra.novaplus.domain.AutoPlayContent
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.CustomField
import net.zenvatra.novaplus.domain.DownloadInfo

/**
 * Immutable value holder; all eighteen constructor properties are read-only, and the same eighteen
 * take part in equality, hashing, toString and parceling, so a new property must be added to all
 * five places.
 */
class PlayerStream(
    val isLive: Boolean,
    val length: Int?,
    val url: String,
    val videoType: VideoType,
    val watchedTime: Int?,
    val content: Content,
    val drm: Drm?,
    val autoPlayNext: AutoPlayContent?,
    val autoPlayControl: AutoPlayControl?,
    val ads: AdsPlaylist?,
    val downloadInfo: DownloadInfo?,
    val properties: List<CustomField>,
    val tracking: String?,
    val allowCasting: Boolean,
    val timeshiftMode: TimeshiftMode,
    val productPlacement: ProductPlacement?,
    val subtitles: List<Subtitles>?,
    val subtitlesControl: SubtitlesControl?,
) : Parcelable {

    /**
     * Compares every property with ==, so nested objects are compared through their own equals.
     * Lists compare element by element in order; a null list and an empty list are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerStream) return false

        return isLive == other.isLive &&
            length == other.length &&
            url == other.url &&
            videoType == other.videoType &&
            watchedTime == other.watchedTime &&
            content == other.content &&
            drm == other.drm &&
            autoPlayNext == other.autoPlayNext &&
            autoPlayControl == other.autoPlayControl &&
            ads == other.ads &&
            downloadInfo == other.downloadInfo &&
            properties == other.properties &&
            tracking == other.tracking &&
            allowCasting == other.allowCasting &&
            timeshiftMode == other.timeshiftMode &&
            productPlacement == other.productPlacement &&
            subtitles == other.subtitles &&
            subtitlesControl == other.subtitlesControl
    }

    // Booleans contribute 1 or 0 to the hash.
    override fun hashCode(): Int {
        // Worked start for isLive = true and length = 90: result begins at 1, then becomes 31 * 1
        // + 90 = 121, because an Int hashes to its own value. A null length adds 0, the same as
        // length 0.
        var result = if (isLive) 1 else 0
        result = 31 * result + (length?.hashCode() ?: 0)
        result = 31 * result + url.hashCode()
        result = 31 * result + videoType.hashCode()
        result = 31 * result + (watchedTime?.hashCode() ?: 0)
        result = 31 * result + content.hashCode()
        result = 31 * result + (drm?.hashCode() ?: 0)
        result = 31 * result + (autoPlayNext?.hashCode() ?: 0)
        result = 31 * result + (autoPlayControl?.hashCode() ?: 0)
        result = 31 * result + (ads?.hashCode() ?: 0)
        result = 31 * result + (downloadInfo?.hashCode() ?: 0)
        result = 31 * result + properties.hashCode()
        result = 31 * result + (tracking?.hashCode() ?: 0)
        result = 31 * result + (if (allowCasting) 1 else 0)
        result = 31 * result + timeshiftMode.hashCode()
        result = 31 * result + (productPlacement?.hashCode() ?: 0)
        result = 31 * result + (subtitles?.hashCode() ?: 0)
        result = 31 * result + (subtitlesControl?.hashCode() ?: 0)
        return result
    }

    /**
     * Builds the text from each nested value's own toString, so the output covers the DRM license
     * headers, subtitle URLs and every other field.
     */
    override fun toString(): String =
        "PlayerStream(isLive=$isLive, length=$length, url=$url, videoType=$videoType, watchedTime=$watchedTime, " +
            "content=$content, drm=$drm, autoPlayNext=$autoPlayNext, autoPlayControl=$autoPlayControl, ads=$ads, " +
            "downloadInfo=$downloadInfo, properties=$properties, tracking=$tracking, allowCasting=$allowCasting, " +
            "timeshiftMode=$timeshiftMode, productPlacement=$productPlacement, subtitles=$subtitles, " +
            "subtitlesControl=$subtitlesControl)"

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Field order here is the wire format; createFromParcel must read in the identical sequence,
     * otherwise every later read picks up the wrong bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isLive) 1 else 0)
        // Nullable Int as presence flag plus value: length 90 writes 1 then 90, null writes a
        // single 0 and no value.
        if (length == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(length)
        }
        out.writeString(url)
        // Only the constant name is written; the reader resolves it with VideoType.valueOf, which
        // throws if no constant of that name exists on the reading side.
        out.writeString(videoType.name)
        if (watchedTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(watchedTime)
        }
        // writeParcelable also records the object's class, which readParcelable needs to find the
        // matching creator; content is non-null, so the reader asserts with !!.
        out.writeParcelable(content, flags)
        if (drm == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Written inline without class information, which is why the reader calls
            // Drm.createFromParcel directly after checking the flag.
            drm.writeToParcel(out, flags)
        }
        // No explicit flag here: writeParcelable already encodes a null value itself, and
        // readParcelable returns null for it.
        out.writeParcelable(autoPlayNext, flags)
        if (autoPlayControl == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            autoPlayControl.writeToParcel(out, flags)
        }
        if (ads == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ads.writeToParcel(out, flags)
        }
        out.writeParcelable(downloadInfo, flags)
        // Size first, then each element with class information, so the reader knows how many
        // readParcelable calls to make; an empty list writes just 0.
        out.writeInt(properties.size)
        properties.forEach { out.writeParcelable(it, flags) }
        // writeString accepts null, and the matching readString returns null, so tracking needs no
        // separate presence flag.
        out.writeString(tracking)
        out.writeInt(if (allowCasting) 1 else 0)
        // TimeshiftMode does not implement Parcelable, so its name is written and restored with
        // valueOf.
        out.writeString(timeshiftMode.name)
        if (productPlacement == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            productPlacement.writeToParcel(out, flags)
        }
        if (subtitles == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Count comes after the presence flag: an empty list writes 1 then 0, while null
            // writes only 0, so the reader can tell the two apart.
            out.writeInt(subtitles.size)
            subtitles.forEach { it.writeToParcel(out, flags) }
        }
        if (subtitlesControl == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            subtitlesControl.writeToParcel(out, flags)
        }
    }

    /**
     * DRM settings for the stream; all fields except certificateUrl are non-null and are read back
     * with !! or valueOf.
     */
    class Drm(
        val type: DrmType,
        val keySystem: DrmKeySystem,
        val licenseUrl: String,
        val certificateUrl: String?,
        val licenseRequestHeaders: List<LicenseRequestHeader>,
    ) : Parcelable {

        /**
         * One name/value pair; equality and hashing cover both strings.
         */
        class LicenseRequestHeader(
            val name: String,
            val value: String,
        ) : Parcelable {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is LicenseRequestHeader) return false

                return name == other.name && value == other.value
            }

            override fun hashCode(): Int {
                var result = name.hashCode()
                result = 31 * result + value.hashCode()
                return result
            }

            override fun toString(): String = "LicenseRequestHeader(name=$name, value=$value)"

            override fun describeContents(): Int = 0

            /**
             * Name before value; createFromParcel reads them in this order into the same
             * positional constructor arguments.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(name)
                out.writeString(value)
            }

            companion object CREATOR : Parcelable.Creator<LicenseRequestHeader> {
                override fun createFromParcel(parcel: Parcel): LicenseRequestHeader {
                    // Both strings are asserted non-null, matching the non-null properties that
                    // wrote them.
                    return LicenseRequestHeader(parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<LicenseRequestHeader?> = arrayOfNulls(size)
            }
        }


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Drm) return false

            return type == other.type &&
                keySystem == other.keySystem &&
                licenseUrl == other.licenseUrl &&
                certificateUrl == other.certificateUrl &&
                licenseRequestHeaders == other.licenseRequestHeaders
        }

        /**
         * DrmType and DrmKeySystem are enums, whose hashCode is the identity hash, so these hash
         * values can differ between processes and only make sense within one run.
         */
        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + keySystem.hashCode()
            result = 31 * result + licenseUrl.hashCode()
            result = 31 * result + (certificateUrl?.hashCode() ?: 0)
            result = 31 * result + licenseRequestHeaders.hashCode()
            return result
        }

        override fun toString(): String =
            "Drm(type=$type, keySystem=$keySystem, licenseUrl=$licenseUrl, certificateUrl=$certificateUrl, " +
                "licenseRequestHeaders=$licenseRequestHeaders)"

        override fun describeContents(): Int = 0

        /**
         * Order: type name, key system name, license URL, optional certificate URL, header count,
         * then each header inline.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(type.name)
            out.writeString(keySystem.name)
            out.writeString(licenseUrl)
            out.writeString(certificateUrl)
            // Headers carry no presence flag because the list is never null; the count alone tells
            // the reader how many follow.
            out.writeInt(licenseRequestHeaders.size)

            licenseRequestHeaders.forEach { it.writeToParcel(out, flags) }
        }

        companion object CREATOR : Parcelable.Creator<Drm> {
            override fun createFromParcel(parcel: Parcel): Drm {
                // Named arguments are evaluated in source order, so the reads happen in the
                // written order even though each is bound by name.
                return Drm(
                    type = DrmType.valueOf(parcel.readString()!!),
                    keySystem = DrmKeySystem.valueOf(parcel.readString()!!),
                    licenseUrl = parcel.readString()!!,
                    certificateUrl = parcel.readString(),
                    licenseRequestHeaders = List(parcel.readInt()) {
                        // Each header is read inline through its creator, matching the inline
                        // writeToParcel calls on the writing side.
                        LicenseRequestHeader.CREATOR.createFromParcel(parcel)
                    },
                )
            }

            override fun newArray(size: Int): Array<Drm?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Skip-intro and next-video autoplay settings; every one of the nine properties is nullable
     * and each gets its own presence flag in the parcel.
     */
    class AutoPlayControl(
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

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AutoPlayControl) return false

            return skipIntroMode == other.skipIntroMode &&
                skipIntroOfferPosition == other.skipIntroOfferPosition &&
                skipIntroOfferDuration == other.skipIntroOfferDuration &&
                nextVideoAutoplayMode == other.nextVideoAutoplayMode &&
                nextVideoOfferPosition == other.nextVideoOfferPosition &&
                nextVideoOfferDuration == other.nextVideoOfferDuration &&
                skipNextVideoOfferWhenLengthIsLessThan == other.skipNextVideoOfferWhenLengthIsLessThan &&
                stopAutoplayWhenOnWifiAfter == other.stopAutoplayWhenOnWifiAfter &&
                stopAutoplayWhenOnMobileDataAfter == other.stopAutoplayWhenOnMobileDataAfter
        }

        /**
         * Nullable Ints are added directly, since an Int hashes to its own value; null and 0
         * therefore contribute the same amount.
         */
        override fun hashCode(): Int {
            var result = skipIntroMode?.hashCode() ?: 0
            result = 31 * result + (skipIntroOfferPosition?.hashCode() ?: 0)
            result = 31 * result + (skipIntroOfferDuration ?: 0)
            result = 31 * result + (nextVideoAutoplayMode?.hashCode() ?: 0)
            result = 31 * result + (nextVideoOfferPosition?.hashCode() ?: 0)
            result = 31 * result + (nextVideoOfferDuration ?: 0)
            result = 31 * result + (skipNextVideoOfferWhenLengthIsLessThan ?: 0)
            result = 31 * result + (stopAutoplayWhenOnWifiAfter ?: 0)
            result = 31 * result + (stopAutoplayWhenOnMobileDataAfter ?: 0)
            return result
        }

        override fun toString(): String =
            "AutoPlayControl(skipIntroMode=$skipIntroMode, skipIntroOfferPosition=$skipIntroOfferPosition, " +
                "skipIntroOfferDuration=$skipIntroOfferDuration, nextVideoAutoplayMode=$nextVideoAutoplayMode, " +
                "nextVideoOfferPosition=$nextVideoOfferPosition, nextVideoOfferDuration=$nextVideoOfferDuration, " +
                "skipNextVideoOfferWhenLengthIsLessThan=$skipNextVideoOfferWhenLengthIsLessThan, " +
                "stopAutoplayWhenOnWifiAfter=$stopAutoplayWhenOnWifiAfter, " +
                "stopAutoplayWhenOnMobileDataAfter=$stopAutoplayWhenOnMobileDataAfter)"

        /**
         * Unlike TimeshiftMode, this enum implements Parcelable itself, writing only its name and
         * reading it back through its CREATOR.
         */
        enum class AutoPlayMode : Parcelable {
            SILENT, THUMBNAIL, OFF;

            override fun describeContents(): Int = 0

            /**
             * Writes the constant name, for example SILENT, not the lowercase text that parse
             * accepts.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(name)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<AutoPlayMode> = object : Parcelable.Creator<AutoPlayMode> {
                    override fun createFromParcel(parcel: Parcel): AutoPlayMode =
                        AutoPlayMode.valueOf(parcel.readString()!!)

                    override fun newArray(size: Int): Array<AutoPlayMode?> = arrayOfNulls(size)
                }

                // Unknown values fall back to OFF.
                fun parse(value: String) = when (value) {
                    "silent" -> SILENT
                    "thumbnail" -> THUMBNAIL
                    else -> OFF
                }
            }
        }

        /**
         * A position of type ABSOLUTE_TIME or PERCENTAGE paired with an Int value; the meaning of
         * value depends on type.
         */
        class AutoPlayPosition(val type: Type, val value: Int) : Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // Type name first, then value; CREATOR below reads the type through Type.CREATOR
                // before reading the Int.
                type.writeToParcel(out, flags)
                out.writeInt(value)
            }

            enum class Type : Parcelable {
                ABSOLUTE_TIME, PERCENTAGE;

                override fun describeContents(): Int = 0

                override fun writeToParcel(out: Parcel, flags: Int) {
                    out.writeString(name)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Type> = object : Parcelable.Creator<Type> {
                        override fun createFromParcel(parcel: Parcel): Type =
                            Type.valueOf(parcel.readString()!!)

                        override fun newArray(size: Int): Array<Type?> = arrayOfNulls(size)
                    }
                }
            }

            companion object CREATOR : Parcelable.Creator<AutoPlayPosition> {
                override fun createFromParcel(parcel: Parcel): AutoPlayPosition =
                    AutoPlayPosition(Type.CREATOR.createFromParcel(parcel), parcel.readInt())

                override fun newArray(size: Int): Array<AutoPlayPosition?> = arrayOfNulls(size)
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AutoPlayPosition) return false

                return type == other.type && value == other.value
            }

            override fun hashCode(): Int {
                var result = type.hashCode()
                // Worked case: value 50 adds 50 to 31 times the type's hash; as an enum identity
                // hash, the type part is only stable within one process.
                result = 31 * result + value
                return result
            }

            override fun toString(): String = "AutoPlayPosition(type=$type, value=$value)"
        }

        override fun describeContents(): Int = 0

        /**
         * Each of the nine fields is written as a 0/1 flag followed, when present, by its payload,
         * in constructor order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (skipIntroMode == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // The enum writes only its name inline, so the reader calls AutoPlayMode.CREATOR
                // directly rather than readParcelable.
                skipIntroMode.writeToParcel(out, flags)
            }
            if (skipIntroOfferPosition == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                skipIntroOfferPosition.writeToParcel(out, flags)
            }
            if (skipIntroOfferDuration == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(skipIntroOfferDuration)
            }
            if (nextVideoAutoplayMode == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                nextVideoAutoplayMode.writeToParcel(out, flags)
            }
            if (nextVideoOfferPosition == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                nextVideoOfferPosition.writeToParcel(out, flags)
            }
            if (nextVideoOfferDuration == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(nextVideoOfferDuration)
            }
            if (skipNextVideoOfferWhenLengthIsLessThan == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(skipNextVideoOfferWhenLengthIsLessThan)
            }
            if (stopAutoplayWhenOnWifiAfter == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(stopAutoplayWhenOnWifiAfter)
            }
            if (stopAutoplayWhenOnMobileDataAfter == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(stopAutoplayWhenOnMobileDataAfter)
            }
        }

        companion object CREATOR : Parcelable.Creator<AutoPlayControl> {
            override fun createFromParcel(parcel: Parcel): AutoPlayControl {
                // Every field first reads its flag int; zero yields null and skips the payload,
                // anything else reads the payload in the order it was written.
                return AutoPlayControl(
                    skipIntroMode = if (parcel.readInt() == 0) null else AutoPlayMode.CREATOR.createFromParcel(parcel),
                    skipIntroOfferPosition = if (parcel.readInt() == 0) null else AutoPlayPosition.createFromParcel(parcel),
                    skipIntroOfferDuration = if (parcel.readInt() == 0) null else parcel.readInt(),
                    nextVideoAutoplayMode = if (parcel.readInt() == 0) null else AutoPlayMode.CREATOR.createFromParcel(parcel),
                    nextVideoOfferPosition = if (parcel.readInt() == 0) null else AutoPlayPosition.createFromParcel(parcel),
                    nextVideoOfferDuration = if (parcel.readInt() == 0) null else parcel.readInt(),
                    skipNextVideoOfferWhenLengthIsLessThan = if (parcel.readInt() == 0) null else parcel.readInt(),
                    stopAutoplayWhenOnWifiAfter = if (parcel.readInt() == 0) null else parcel.readInt(),
                    stopAutoplayWhenOnMobileDataAfter = if (parcel.readInt() == 0) null else parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<AutoPlayControl?> = arrayOfNulls(size)
        }
    }

    /**
     * An ads playlist as a type plus a data string; both are required and restored with valueOf
     * and !!.
     */
    class AdsPlaylist(
        val type: AdsPlaylistType,
        val data: String,
    ) : Parcelable {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdsPlaylist) return false

            return type == other.type && data == other.data
        }

        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + data.hashCode()
            return result
        }

        override fun toString(): String = "AdsPlaylist(type=$type, data=$data)"

        override fun describeContents(): Int = 0

        /**
         * Type as its constant name, then data; the reader rebuilds them positionally in that
         * order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(type.name)
            out.writeString(data)
        }

        companion object CREATOR : Parcelable.Creator<AdsPlaylist> {
            override fun createFromParcel(parcel: Parcel): AdsPlaylist {
                return AdsPlaylist(
                    AdsPlaylistType.valueOf(parcel.readString()!!),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<AdsPlaylist?> = arrayOfNulls(size)
        }
    }

    /**
     * One subtitle track; equality includes the selected flag, so the same track in selected and
     * unselected states is not equal.
     */
    class Subtitles(
        val languageName: String,
        val languageCode: String,
        val url: String,
        val selected: Boolean,
    ) : Parcelable {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Subtitles) return false

            return languageName == other.languageName &&
                languageCode == other.languageCode &&
                url == other.url &&
                selected == other.selected
        }

        override fun hashCode(): Int {
            var result = languageName.hashCode()
            result = 31 * result + languageCode.hashCode()
            result = 31 * result + url.hashCode()
            result = 31 * result + (if (selected) 1 else 0)
            return result
        }

        override fun toString(): String =
            "Subtitles(languageName=$languageName, languageCode=$languageCode, url=$url, selected=$selected)"

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(languageName)
            out.writeString(languageCode)
            out.writeString(url)
            // Stored as 1 or 0; the reader treats any nonzero int as true.
            out.writeInt(if (selected) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<Subtitles> {
            override fun createFromParcel(parcel: Parcel): Subtitles {
                return Subtitles(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Subtitles?> = arrayOfNulls(size)
        }
    }

    /**
     * Product placement timing as five Ints plus a location string; all are non-null and carry no
     * presence flags.
     */
    class ProductPlacement(
        val startShowDelay: Int,
        val midrollShowDelay: Int,
        val endShowOffset: Int,
        val displayTime: Int,
        val minShowInterval: Int,
        val location: String,
    ) : Parcelable {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProductPlacement) return false

            return startShowDelay == other.startShowDelay &&
                midrollShowDelay == other.midrollShowDelay &&
                endShowOffset == other.endShowOffset &&
                displayTime == other.displayTime &&
                minShowInterval == other.minShowInterval &&
                location == other.location
        }

        override fun hashCode(): Int {
            var result = startShowDelay
            result = 31 * result + midrollShowDelay
            result = 31 * result + endShowOffset
            result = 31 * result + displayTime
            result = 31 * result + minShowInterval
            result = 31 * result + location.hashCode()
            return result
        }

        override fun toString(): String =
            "ProductPlacement(startShowDelay=$startShowDelay, midrollShowDelay=$midrollShowDelay, " +
                "endShowOffset=$endShowOffset, displayTime=$displayTime, minShowInterval=$minShowInterval, " +
                "location=$location)"

        override fun describeContents(): Int = 0

        /**
         * Five Ints in constructor order, then location; createFromParcel uses positional
         * arguments in that same order, so reordering either side swaps values silently.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(startShowDelay)
            out.writeInt(midrollShowDelay)
            out.writeInt(endShowOffset)
            out.writeInt(displayTime)
            out.writeInt(minShowInterval)
            out.writeString(location)
        }

        companion object CREATOR : Parcelable.Creator<ProductPlacement> {
            override fun createFromParcel(parcel: Parcel): ProductPlacement {
                return ProductPlacement(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ProductPlacement?> = arrayOfNulls(size)
        }
    }

    /**
     * Single flag saying whether subtitles are shown, parceled as one int.
     */
    class SubtitlesControl(
        val showSubtitles: Boolean,
    ) : Parcelable {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SubtitlesControl) return false

            return showSubtitles == other.showSubtitles
        }

        /**
         * Matches equals: true hashes to 1 and false to 0.
         */
        override fun hashCode(): Int = if (showSubtitles) 1 else 0

        override fun toString(): String = "SubtitlesControl(showSubtitles=$showSubtitles)"

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (showSubtitles) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<SubtitlesControl> {
            override fun createFromParcel(parcel: Parcel): SubtitlesControl {
                return SubtitlesControl(
                    showSubtitles = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<SubtitlesControl?> = arrayOfNulls(size)
        }
    }

    /**
     * Not Parcelable; PlayerStream writes its name and restores it with valueOf.
     */
    enum class TimeshiftMode {
        OFF, TIMESHIFT;

        companion object
    }

    /**
     * CREATOR as the companion object, so Kotlin exposes it as the static CREATOR field that
     * Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<PlayerStream> {
        /**
         * Needed for the cast of the properties list, whose elements come back from readParcelable
         * typed as nullable.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PlayerStream {
            // Reads in exactly the order writeToParcel wrote; a field added to one side must be
            // added at the same place on the other.
            return PlayerStream(
                isLive = parcel.readInt() != 0,
                length = if (parcel.readInt() == 0) null else parcel.readInt(),
                url = parcel.readString()!!,
                videoType = VideoType.valueOf(parcel.readString()!!),
                watchedTime = if (parcel.readInt() == 0) null else parcel.readInt(),
                content = parcel.readParcelable(PlayerStream::class.java.classLoader)!!,
                drm = if (parcel.readInt() == 0) null else Drm.createFromParcel(parcel),
                autoPlayNext = parcel.readParcelable(PlayerStream::class.java.classLoader),
                autoPlayControl = if (parcel.readInt() == 0) null else AutoPlayControl.createFromParcel(parcel),
                ads = if (parcel.readInt() == 0) null else AdsPlaylist.createFromParcel(parcel),
                downloadInfo = parcel.readParcelable(PlayerStream::class.java.classLoader),
                // Elements are kept exactly as read from the parcel.
                properties = List(parcel.readInt()) {
                    // One readParcelable per counted element, matching the per-element
                    // writeParcelable calls.
                    parcel.readParcelable<CustomField>(PlayerStream::class.java.classLoader)
                } as List<CustomField>,
                tracking = parcel.readString(),
                allowCasting = parcel.readInt() != 0,
                timeshiftMode = TimeshiftMode.valueOf(parcel.readString()!!),
                productPlacement = if (parcel.readInt() == 0) null else ProductPlacement.createFromParcel(parcel),
                subtitles = if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
                    Subtitles.createFromParcel(parcel)
                },
                subtitlesControl = if (parcel.readInt() == 0) null else SubtitlesControl.createFromParcel(parcel)
            )
        }

        /**
         * Creates an array of nulls of the requested size for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<PlayerStream?> = arrayOfNulls(size)
    }
}
