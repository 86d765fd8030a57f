/*
 * Rebuilds PlayerData and its nested parts from a parcel. Nested parts are read with
 * readParcelable, and lists with readArrayList. Reads must match the writes exactly in order and
 * type, because one value read out of turn shifts every read after it. Required values use !!, so
 * a null written where a value is needed throws NullPointerException. Enums are rebuilt from their
 * names with valueOf.
 */
package net.zenvatra.novaplus.player.model.parcelable

import android.os.Parcel
import android.os.Parcelable
import net.zenvatra.novaplus.domain.ContentType
import net.zenvatra.novaplus.domain.CustomField
import net.zenvatra.novaplus.domain.DistributionMethod
import net.zenvatra.novaplus.player.model.parcelable.PlayerData.AutoPlayControl.AutoPlayMode
import net.zenvatra.novaplus.player.model.parcelable.PlayerData.AutoPlayControl.AutoPlayPosition
import net.zenvatra.novaplus.streams.model.DrmType
import net.zenvatra.novaplus.streams.model.PlayerStream
import net.zenvatra.novaplus.streams.model.VideoType

/*
 * The creators of PlayerData and its parts. Each reads its leading 1, then the fields in the order
 * that writeToParcel writes them.
 */

private inline fun <reified T> Parcel.readListOf(): List<T> =
    readArrayList(T::class.java.classLoader).orEmpty().map { it as T }

/**
 * Returns null when a null was written; T's class loader is used to locate the written class.
 */
private inline fun <reified T : Parcelable> Parcel.readNullable(): T? = readParcelable(T::class.java.classLoader)

/**
 * Any non-zero int reads as true; for example, 1 and 2 give true and 0 gives false.
 */
private fun Parcel.readFlag() = readInt() != 0

class PlayerDataCreator : Parcelable.Creator<PlayerData> {
    override fun createFromParcel(parcel: Parcel): PlayerData = with(parcel) {
        // Skips the leading int without checking its value.
        readInt()
        // readValue(null) returns the boxed Int, or null, as written with writeValue; the cast
        // fails if another type was written in that place.
        PlayerData(
            continueWatching = readFlag(),
            streamLength = readValue(null) as Int?,
            url = readString(),
            videoType = readString()?.let(VideoType::valueOf),
            watchedTime = readValue(null) as Int?,
            properties = readListOf<CustomField>(),
            tracking = readString(),
            adsData = readString(),
            downloadInfo = readNullable(),
            allowCasting = readFlag(),
            timeshiftMode = PlayerStream.TimeshiftMode.valueOf(readString()!!),
            content = readNullable<PlayerData.Content>()!!,
            drm = readNullable(),
            autoPlayNext = readNullable(),
            autoPlayControl = readNullable(),
            productPlacement = readNullable(),
            subtitles = readListOf<PlayerData.Subtitles>(),
            subtitlesControl = readNullable(),
            isOffline = readFlag(),
        )
    }

    /**
     * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
     */
    override fun newArray(size: Int) = arrayOfNulls<PlayerData>(size)
}

class ContentCreator : Parcelable.Creator<PlayerData.Content> {
    override fun createFromParcel(parcel: Parcel) = with(parcel) {
        readInt()
        // Reads id, title, type name, image, distribution method name, description and genres, in
        // that order; only image and description may be null.
        PlayerData.Content(
            readString()!!, readString()!!, ContentType.valueOf(readString()!!), readString(),
            DistributionMethod.valueOf(readString()!!), readString(), readListOf<String>(),
        )
    }

    override fun newArray(size: Int) = arrayOfNulls<PlayerData.Content>(size)
}

class SubtitlesCreator : Parcelable.Creator<PlayerData.Subtitles> {
    override fun createFromParcel(parcel: Parcel) = with(parcel) {
        readInt()
        // Language name, language code and url must all be non-null; the selected flag comes last.
        PlayerData.Subtitles(readString()!!, readString()!!, readString()!!, readFlag())
    }

    override fun newArray(size: Int) = arrayOfNulls<PlayerData.Subtitles>(size)
}

class SubtitlesControlCreator : Parcelable.Creator<PlayerData.SubtitlesControl> {
    override fun createFromParcel(parcel: Parcel) = with(parcel) {
        readInt()
        PlayerData.SubtitlesControl(readFlag())
    }

    override fun newArray(size: Int) = arrayOfNulls<PlayerData.SubtitlesControl>(size)
}

class DrmCreator : Parcelable.Creator<PlayerData.Drm> {
    override fun createFromParcel(parcel: Parcel) = with(parcel) {
        readInt()
        // The license URL is required. Headers come back as a list, which is empty if none was
        // written.
        PlayerData.Drm(DrmType.valueOf(readString()!!), readString()!!, readListOf<CustomField>())
    }

    override fun newArray(size: Int) = arrayOfNulls<PlayerData.Drm>(size)
}

class AutoPlayContentCreator : Parcelable.Creator<PlayerData.AutoPlayContent> {
    override fun createFromParcel(parcel: Parcel) = with(parcel) {
        readInt()
        // The first six values mirror Content's first six; three optional title strings and three
        // optional boxed ints follow.
        PlayerData.AutoPlayContent(
            readString()!!, readString()!!, ContentType.valueOf(readString()!!), readString(),
            DistributionMethod.valueOf(readString()!!), readString(), readString(), readString(), readString(),
            readValue(null) as Int?, readValue(null) as Int?, readValue(null) as Int?,
        )
    }

    override fun newArray(size: Int) = arrayOfNulls<PlayerData.AutoPlayContent>(size)
}

class AutoPlayControlCreator : Parcelable.Creator<PlayerData.AutoPlayControl> {
    override fun createFromParcel(parcel: Parcel) = with(parcel) {
        readInt()
        // The skip-intro group comes first (mode, position, duration), then the same three values
        // for the next video, then three optional ints. A null mode string gives a null mode.
        PlayerData.AutoPlayControl(
            readString()?.let(AutoPlayMode::valueOf), readNullable(), readValue(null) as Int?,
            readString()?.let(AutoPlayMode::valueOf), readNullable(), readValue(null) as Int?,
            readValue(null) as Int?, readValue(null) as Int?, readValue(null) as Int?,
        )
    }

    override fun newArray(size: Int) = arrayOfNulls<PlayerData.AutoPlayControl>(size)

    class AutoPlayPositionCreator : Parcelable.Creator<AutoPlayPosition> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            readInt()
            // Reads the kind by name and the value as a plain int, which unlike the other optional
            // ints has no null form.
            AutoPlayPosition(AutoPlayPosition.PositionKind.valueOf(readString()!!), readInt())
        }

        override fun newArray(size: Int) = arrayOfNulls<AutoPlayPosition>(size)
    }
}

class ProductPlacementCreator : Parcelable.Creator<PlayerData.ProductPlacement> {
    override fun createFromParcel(parcel: Parcel) = with(parcel) {
        readInt()
        // Five plain ints, which cannot be null, followed by a required location string.
        PlayerData.ProductPlacement(readInt(), readInt(), readInt(), readInt(), readInt(), readString()!!)
    }

    override fun newArray(size: Int) = arrayOfNulls<PlayerData.ProductPlacement>(size)
}
