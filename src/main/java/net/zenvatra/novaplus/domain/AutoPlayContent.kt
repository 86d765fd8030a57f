/*
 * AutoPlayContent holds one playable item and its metadata, and implements Android Parcelable by
 * hand so it can be passed in a Bundle or Intent. writeToParcel emits every field in a fixed
 * sequence, and AutoPlayContentCreator.createFromParcel reads them back in exactly that sequence.
 * Any field that is added, removed or reordered must therefore change in both places together.
 * Nested objects, the Boolean and the Int fields are each preceded by an int presence flag, while
 * nullable strings rely on writeString's own null handling.
 */
package net.zenvatra.novaplus.domain

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.ZonedDateTime

data class AutoPlayContent(
    val id: String,
    val type: ContentType,
    val title: String,
    val image: String?,
    val releaseDateLabel: String?,
    val distributionMethod: DistributionMethod,
    val labels: List<Content.Label>,
    val genres: List<String>,
    val languages: List<String>,
    val subtitles: List<String>,
    val properties: List<CustomField>,
    val geoRestriction: Content.GeoRestriction?,
    val description: String?,
    val stream: Stream?,
    val isFavorite: Boolean?,
    val startAt: ZonedDateTime?,
    val endAt: ZonedDateTime?,
    val episodeTitle: String?,
    val showTitle: String?,
    val seasonTitle: String?,
    val productionYear: Int?,
    val ageRestriction: Int?,
    val length: Int?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Enums travel by constant name, and the reader rebuilds them with valueOf, which throws
        // IllegalArgumentException if the name matches no constant.
        dest.writeString(type.name)
        dest.writeString(title)
        dest.writeString(image)
        dest.writeString(releaseDateLabel)
        dest.writeString(distributionMethod.name)
        // The count comes first so the reader knows how many label records to consume before the
        // genre list starts.
        dest.writeInt(labels.size)
        labels.forEach { label ->
            label.writeToParcel(dest, flags)
        }
        // writeStringList stores a length followed by the strings, and the reader's
        // createStringArrayList matches that layout.
        dest.writeStringList(genres)
        dest.writeStringList(languages)
        dest.writeStringList(subtitles)
        dest.writeInt(properties.size)
        properties.forEach { property ->
            property.writeToParcel(dest, flags)
        }
        // Presence flag: a null geoRestriction writes a single 0, while a present one writes 1
        // followed by its own fields. The reader must check this flag before calling the nested
        // CREATOR.
        if (geoRestriction == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            geoRestriction.writeToParcel(dest, flags)
        }
        dest.writeString(description)
        if (stream == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            stream.writeToParcel(dest, flags)
        }
        if (isFavorite == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean takes two ints: null writes 0, true writes 1 then 1, and false writes 1
            // then 0.
            dest.writeInt(if (isFavorite) 1 else 0)
        }
        // ZonedDateTime goes through Java serialization, and writeSerializable also accepts null.
        dest.writeSerializable(startAt)
        dest.writeSerializable(endAt)
        dest.writeString(episodeTitle)
        dest.writeString(showTitle)
        dest.writeString(seasonTitle)
        if (productionYear == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The flag is needed because any int, zero included, is a valid year. For example,
            // 1999 writes 1 then 1999, while null writes only 0.
            dest.writeInt(productionYear)
        }
        if (ageRestriction == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ageRestriction)
        }
        if (length == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(length)
        }
    }

    class AutoPlayContentCreator: Parcelable.Creator<AutoPlayContent> {
        override fun createFromParcel(source: Parcel): AutoPlayContent {
            // The id, type, title and distribution method are non-null, so a null read here throws
            // NullPointerException instead of building a partial object.
            val id = source.readString()!!
            val contentType = ContentType.valueOf(source.readString()!!)
            val title = source.readString()!!
            val image = source.readString()
            // This is the releaseDateLabel, which was written fifth.
            val label = source.readString()
            val distributionMethod = DistributionMethod.valueOf(source.readString()!!)
            val labelsSize = source.readInt()
            // The list is presized from the written count.
            val labels = ArrayList<Content.Label>(labelsSize)
            for (i in 0 until labelsSize) {
                labels.add(Content.Label.CREATOR.createFromParcel(source))
            }
            val genres = source.createStringArrayList()!!
            val languages = source.createStringArrayList()!!
            val subtitles = source.createStringArrayList()!!
            val propertiesSize = source.readInt()
            val properties = ArrayList<CustomField>(propertiesSize)
            for (i in 0 until propertiesSize) {
                properties.add(CustomField.CREATOR.createFromParcel(source))
            }
            var geoRestriction: Content.GeoRestriction? = null
            // Any non-zero flag counts as present, which matches the 1 written by writeToParcel.
            if (source.readInt() != 0) {
                geoRestriction = Content.GeoRestriction.CREATOR.createFromParcel(source)
            }
            val description = source.readString()
            var stream: Stream? = null
            if (source.readInt() != 0) {
                stream = Stream.CREATOR.createFromParcel(source)
            }
            var isFavorite: Boolean? = null
            if (source.readInt() != 0) {
                // The second int is mapped back to a Boolean, with zero meaning false.
                isFavorite = source.readInt() != 0
            }
            // The cast targets a nullable type, so a null written at this position comes back as
            // null instead of failing.
            val startAt = source.readSerializable() as ZonedDateTime?
            val endAt = source.readSerializable() as ZonedDateTime?
            val episodeTitle = source.readString()
            val showTitle = source.readString()
            val seasonTitle = source.readString()
            var productionYear: Int? = null
            if (source.readInt() != 0) {
                productionYear = source.readInt()
            }
            var ageRestriction: Int? = null
            if (source.readInt() != 0) {
                ageRestriction = source.readInt()
            }
            var length: Int? = null
            if (source.readInt() != 0) {
                length = source.readInt()
            }

            return AutoPlayContent(
                id = id,
                type = contentType,
                title = title,
                image = image,
                releaseDateLabel = label,
                distributionMethod = distributionMethod,
                labels = labels,
                genres = genres,
                languages = languages,
                subtitles = subtitles,
                properties = properties,
                geoRestriction = geoRestriction,
                description = description,
                stream = stream,
                isFavorite = isFavorite,
                startAt = startAt,
                endAt = endAt,
                episodeTitle = episodeTitle,
                showTitle = showTitle,
                seasonTitle = seasonTitle,
                productionYear = productionYear,
                ageRestriction = ageRestriction,
                length = length
            )
        }

        /**
         * Android calls newArray when it unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<AutoPlayContent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = AutoPlayContentCreator()
    }
}
