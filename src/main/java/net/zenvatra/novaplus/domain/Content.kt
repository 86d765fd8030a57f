/*
 * Holds one content item's catalog data and flattens it into an Android Parcel by hand, so it can
 * be passed between components. Content.writeToParcel writes every field in a fixed sequence.
 * Content.CREATOR reads the fields back in that same sequence and passes each read straight into
 * the constructor as a positional argument. GeoRestriction, Label and Label.Style follow the same
 * pattern and are written inline by their parent, which also writes any presence flag in front of
 * them. ParentShow relies on the Parcelize plugin instead, and the fields from slug onward go
 * through the generic writeValue and readValue calls rather than typed ones.
 */
package net.zenvatra.novaplus.domain

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime as DateTime

/**
 * Only id, type and title are required; every other property defaults to null, an empty list or an
 * UNKNOWN enum constant, so callers can build partially filled items.
 */
data class Content(
        val id: String,
        val type: ContentType,
        val title: String,
        val image: String? = null,
        val releaseDateLabel: String? = null,
        val distributionMethod: DistributionMethod = DistributionMethod.UNKNOWN,
        val labels: List<Label> = emptyList(),
        val genres: List<String> = emptyList(),
        val languages: List<String> = emptyList(),
        val subtitles: List<String> = emptyList(),
        val properties: List<CustomField> = emptyList(),
        val geoRestriction: GeoRestriction? = null,
        val description: String? = null,
        val watchedTime: Int? = null,
        val stream: Stream? = null,
        val isFavorite: Boolean? = null,
        val startAt: DateTime? = null,
        val endAt: DateTime? = null,
        val parentShowId: String? = null,
        val parentShowTitle: String? = null,
        val ageRestriction: Int? = null,
        val teaserText1: String? = null,
        val typeLabel: String? = null,
        val originalTitle: String? = null,
        val webUrl: String? = null,
        val slug: String? = null,
        val descriptors: List<Descriptor> = emptyList(),
        val format: ContentFormat = ContentFormat.UNKNOWN,
        val tags: List<String> = emptyList(),
        val categories: List<String> = emptyList(),
        val duration: Int? = null,
        val ratingText: String? = null,
        val isLive: Boolean? = null,
        val timeStart: LocalDateTime? = null,
        val timeEnd: LocalDateTime? = null,
        val subtitle: String? = null,
        val language: String? = null,
        val website: String? = null,
        val year: Int? = null,
        val shortText: String? = null,
        val views: Int? = null,
        val seasonNumber: Int? = null,
        val parentShow: ParentShow? = null,
        val copyright: String? = null,
        val timeshift: Timeshift? = null,
        val ageRating: AgeRating? = null
) : Parcelable {
    // Zero means the parcel carries no file descriptors.
    override fun describeContents() = 0

    // A Parcel stores no field names, so each write here must line up one for one with a read in
    // CREATOR below; inserting, removing or reordering a field on one side only shifts every later
    // read onto the wrong data.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable values are preceded by a 0/1 presence flag.
        out.apply {
            writeString(id)
            // Enums travel as their constant name and come back through valueOf, so renaming a
            // constant makes reading a parcel that still carries the old name throw
            // IllegalArgumentException.
            writeString(type.name)
            writeString(title)
            // writeString accepts null itself and readString returns it, so nullable strings need
            // no separate presence flag.
            writeString(image)
            writeString(releaseDateLabel)
            writeString(distributionMethod.name)
            // The list is written as a count followed by each element's own fields; an empty list
            // writes only 0 and no element data.
            writeInt(labels.size)
            labels.forEach {
                it.writeToParcel(this, flags)
            }
            // These lists are non-null, so writeStringList writes a non-negative count and the
            // matching createStringArrayList calls in CREATOR can assert non-null.
            writeStringList(genres)
            writeStringList(languages)
            writeStringList(subtitles)
            writeInt(properties.size)
            properties.forEach {
                it.writeToParcel(this, flags)
            }
            // Nested parcelables are written inline rather than through writeParcelable, so no
            // class name goes into the parcel, and after reading the flag 1 the reader must call
            // GeoRestriction.CREATOR directly.
            if (geoRestriction == null) {
                writeInt(0)
            } else {
                writeInt(1)
                geoRestriction.writeToParcel(this, flags)
            }
            writeString(description)
            if (watchedTime == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(watchedTime)
            }
            if (stream == null) {
                writeInt(0)
            } else {
                writeInt(1)
                stream.writeToParcel(this, flags)
            }
            if (isFavorite == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // isFavorite takes two ints when present: false writes 1 then 0, while null writes
                // just 0; the reader turns the second int back into a Boolean with != 0.
                writeInt(if (isFavorite) 1 else 0)
            }
            // ZonedDateTime is written as a Java-serialized object, which also records null, and
            // is cast back to DateTime? on read.
            writeSerializable(startAt)
            writeSerializable(endAt)
            writeString(parentShowId)
            writeString(parentShowTitle)
            if (ageRestriction == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(ageRestriction)
            }
            writeString(teaserText1)
            writeString(typeLabel)
            writeString(originalTitle)
            writeString(webUrl)
            // These 21 values go through writeValue, which prefixes each with a type tag. The
            // readValue calls at the end of CREATOR must stay in exactly this order, and each
            // value must be of a type that writeValue knows how to tag.
            listOf(slug, descriptors, format, tags, categories, duration, ratingText, isLive, timeStart, timeEnd, subtitle,
                    language, website, year, shortText, views, seasonNumber, parentShow, copyright, timeshift, ageRating)
                    .forEach { writeValue(it) }
        }
    }

    // Parcelize generates writeToParcel and CREATOR for this class, so unlike its siblings it
    // needs no hand-written code; Content reads it back through readValue with its class loader.
    @Parcelize
    data class ParentShow(
            val id: String? = null,
            val slug: String? = null,
            val image: String? = null,
            val title: String? = null,
            val type: String? = null
    ) : Parcelable

    // Pairs a Rule with a list of country strings; it writes the rule's constant name and then the
    // list, with no presence flag of its own because Content writes that flag.
    data class GeoRestriction(
            val rule: Rule,
            val countries: List<String>
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                writeString(rule.name)
                writeStringList(countries)
            }
        }

        enum class Rule {
            WHITELIST,
            BLACKLIST,
            UNKNOWN;


            /**
             * The lowercase forms differ from the constant names used in the parcel; they match
             * the strings that parse accepts, so parse(rule.toString()) returns the same rule.
             */
            override fun toString(): String {
                return when (this) {
                    WHITELIST -> "whitelist"
                    BLACKLIST -> "blacklist"
                    UNKNOWN -> "unknown"
                }
            }

            companion object {
                /**
                 * Matching is exact and case-sensitive: "blacklist" gives BLACKLIST, while
                 * "Blacklist" or any other text falls back to UNKNOWN instead of throwing.
                 */
                fun parse(string: String): Rule {
                    return if (string == "whitelist") {
                        WHITELIST
                    } else if (string == "blacklist") {
                        BLACKLIST
                    } else {
                        UNKNOWN
                    }
                }
            }
        }

        @Suppress("unused")
        companion object {
            /**
             * Android finds a Parcelable's creator through a static CREATOR field; JvmField
             * exposes this companion property as that field, and the unused warning is suppressed
             * because nothing in Kotlin refers to it directly.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<GeoRestriction> = object : Parcelable.Creator<GeoRestriction> {
                // Reads the rule and then the countries in write order; both assertions hold
                // because writeToParcel always writes a non-null name and a non-null list.
                override fun createFromParcel(parcel: Parcel) = GeoRestriction(
                        Rule.valueOf(parcel.readString()!!),
                        parcel.createStringArrayList()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<GeoRestriction>(size)
            }
        }
    }

    // A typed text label whose optional Style follows a presence flag written by this class, in
    // the same way that Content handles its nullable children.
    data class Label(
            val type: LabelType,
            val text: String,
            val style: Style?
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                writeString(type.name)
                writeString(text)
                if (style == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    style.writeToParcel(this, flags)
                }
            }
        }

        /**
         * Each colour is an optional Int written as a presence flag and, when present, the value.
         * For example, backgroundColor 7, fontColor null and borderColor 3 write the ints 1, 7, 0,
         * 1, 3.
         */
        data class Style(
                val backgroundColor: Int?,
                val fontColor: Int?,
                val borderColor: Int?
        ) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.apply {
                    if (backgroundColor == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(backgroundColor)
                    }

                    if (fontColor == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(fontColor)
                    }

                    if (borderColor == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(borderColor)
                    }
                }
            }

            @Suppress("unused")
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Style> = object : Parcelable.Creator<Style> {
                    // Arguments are evaluated left to right, so the three flag-and-value reads
                    // bind to backgroundColor, fontColor and borderColor in write order; from the
                    // ints 1, 7, 0, 1, 3 they yield 7, null and 3.
                    override fun createFromParcel(parcel: Parcel) = Style(
                            parcel.run { if (readInt() == 0) null else readInt() },
                            parcel.run { if (readInt() == 0) null else readInt() },
                            parcel.run { if (readInt() == 0) null else readInt() }
                    )

                    override fun newArray(size: Int) = arrayOfNulls<Style>(size)
                }
            }
        }

        enum class LabelType {
            CONTENT_TYPE,
            UNKNOWN;

            companion object {
                /**
                 * Only the exact string "contentType" maps to CONTENT_TYPE; null and every other
                 * value give UNKNOWN.
                 */
                fun fromValue(value: String?): LabelType = if (value == "contentType") CONTENT_TYPE else UNKNOWN
            }
        }

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Label> = object : Parcelable.Creator<Label> {
                // The Style is read only when the flag is nonzero, mirroring the branch in
                // writeToParcel; text is asserted non-null because it was written from a
                // non-nullable property.
                override fun createFromParcel(parcel: Parcel) = Label(
                        LabelType.valueOf(parcel.readString()!!),
                        parcel.readString()!!,
                        parcel.run { if (readInt() == 0) null else Style.CREATOR.createFromParcel(this) }
                )

                override fun newArray(size: Int) = arrayOfNulls<Label>(size)
            }
        }
    }

    @Suppress("unused")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Content> = object : Parcelable.Creator<Content> {
            // Kotlin evaluates these constructor arguments left to right, so the sequence of reads
            // here is the parcel layout and must match both writeToParcel and the constructor's
            // parameter order. The trailing readValue calls pass Content's class loader so that
            // parcelable values such as ParentShow can be resolved.
            override fun createFromParcel(parcel: Parcel) = Content(
                    parcel.readString()!!,
                    ContentType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    DistributionMethod.valueOf(parcel.readString()!!),
                    parcel.let { reader ->
                        val size = reader.readInt()
                        // Presizing with the count read just before avoids regrowth; the loop then
                        // consumes exactly that many Label records, which leaves the parcel
                        // positioned at the genres list.
                        val labels = ArrayList<Label>(size)
                        (0 until size).forEach {
                            labels += Label.CREATOR.createFromParcel(reader)
                        }
                        labels
                    },
                    parcel.createStringArrayList()!!,
                    parcel.createStringArrayList()!!,
                    parcel.createStringArrayList()!!,
                    parcel.let { reader ->
                        val size = reader.readInt()
                        // Uses the same count-then-elements layout as labels, handing each element
                        // to CustomField.CREATOR.
                        val properties = ArrayList<CustomField>(size)
                        (0 until size).forEach {
                            properties.add(CustomField.CREATOR.createFromParcel(reader))
                        }
                        properties
                    },
                    parcel.run { if (readInt() == 0) null else GeoRestriction.CREATOR.createFromParcel(this) },
                    parcel.readString(),
                    parcel.run { if (readInt() == 0) null else readInt() },
                    parcel.run { if (readInt() == 0) null else Stream.CREATOR.createFromParcel(this) },
                    parcel.run { if (readInt() == 0) null else readInt() != 0 },
                    parcel.readSerializable() as DateTime?,
                    parcel.readSerializable() as DateTime?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.run { if (readInt() == 0) null else readInt() },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readValue(Content::class.java.classLoader) as String?,
                    parcel.readValue(Content::class.java.classLoader) as List<Descriptor>,
                    parcel.readValue(Content::class.java.classLoader) as ContentFormat,
                    parcel.readValue(Content::class.java.classLoader) as List<String>,
                    parcel.readValue(Content::class.java.classLoader) as List<String>,
                    parcel.readValue(Content::class.java.classLoader) as Int?,
                    parcel.readValue(Content::class.java.classLoader) as String?,
                    parcel.readValue(Content::class.java.classLoader) as Boolean?,
                    parcel.readValue(Content::class.java.classLoader) as LocalDateTime?,
                    parcel.readValue(Content::class.java.classLoader) as LocalDateTime?,
                    parcel.readValue(Content::class.java.classLoader) as String?,
                    parcel.readValue(Content::class.java.classLoader) as String?,
                    parcel.readValue(Content::class.java.classLoader) as String?,
                    parcel.readValue(Content::class.java.classLoader) as Int?,
                    parcel.readValue(Content::class.java.classLoader) as String?,
                    parcel.readValue(Content::class.java.classLoader) as Int?,
                    parcel.readValue(Content::class.java.classLoader) as Int?,
                    parcel.readValue(Content::class.java.classLoader) as ParentShow?,
                    parcel.readValue(Content::class.java.classLoader) as String?,
                    parcel.readValue(Content::class.java.classLoader) as Timeshift?,
                    parcel.readValue(Content::class.java.classLoader) as AgeRating?
            )

            // Used when the framework unparcels arrays of Content; every slot starts as null.
            override fun newArray(size: Int) = arrayOfNulls<Content>(size)
        }
    }
}
