/*
 * Converts ApiAutoPlayContent to and from JSON objects with Moshi. The constructor resolves one
 * delegate adapter per value type from the given Moshi instance, and both directions reuse them,
 * so several fields share one adapter. fromJson reads keys in any order into local variables,
 * matching each against a fixed name table, and builds the object only once the whole object is
 * consumed. toJson writes every field in that table's order. The reader enforces presence only for
 * id and type.
 */
package net.zenvatra.novaplus.networking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ApiAutoPlayContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiAutoPlayContent>() {

    /**
     * selectName returns a key's position in this table, so the numbered branches in fromJson must
     * follow this exact order; for example "labels" is seventh and maps to branch 6. Adding or
     * reordering names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title",
        "image", "releaseDateLabel", "distributionMethod", "labels", "geoRestriction", "genres",
        "languages", "subtitles", "properties", "description", "stream", "isFavorite", "timeslot",
        "plainEpisodeTitle", "plainShowTitle", "seasonTitle", "productionYear", "ageRestriction",
        "length")

    /**
     * stringAdapter and nullableStringAdapter resolve the same String type; the non-null guarantee
     * for id and type comes from the explicit null checks in fromJson, not from the adapter.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val labelsAdapter: JsonAdapter<List<ApiContent.Label>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ApiContent.Label::class.java),
                emptySet(), "labels")

    private val geoRestrictionAdapter: JsonAdapter<ApiContent.GeoRestriction?> =
        moshi.adapter(ApiContent.GeoRestriction::class.java, emptySet(), "geoRestriction")

    private val genresAdapter: JsonAdapter<List<ApiContent.Genre>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ApiContent.Genre::class.java),
                emptySet(), "genres")

    /**
     * Shared by languages and subtitles, since both are lists of strings.
     */
    private val stringListAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
                "languages")

    private val customFieldsAdapter: JsonAdapter<List<ApiCustomField>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ApiCustomField::class.java),
                emptySet(), "properties")

    private val streamAdapter: JsonAdapter<ApiStream> =
        moshi.adapter(ApiStream::class.java, emptySet(), "stream")

    /**
     * Requested as the boxed Boolean rather than the primitive, matching the nullable isFavorite
     * local.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFavorite")

    private val timeSlotAdapter: JsonAdapter<ApiContent.TimeSlot?> =
        moshi.adapter(ApiContent.TimeSlot::class.java, emptySet(), "timeslot")

    /**
     * Shared by productionYear, ageRestriction and length; the boxed Integer type is used because
     * all three locals are nullable.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "productionYear")

    /**
     * Returns a fixed label naming the target type, useful in debugging output.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("ApiAutoPlayContent").append(')') }

    /**
     * Each local starts null, so after the loop a null means the key was absent or, for optional
     * fields, given as JSON null. A repeated key overwrites the earlier value. Example:
     * {"id":"7","type":"x","extra":1} yields id "7", type "x", all other fields null, and "extra"
     * skipped.
     */
    override fun fromJson(reader: JsonReader): ApiAutoPlayContent {
        var id: String? = null
        var type: String? = null
        var title: String? = null
        var image: String? = null
        var releaseDateLabel: String? = null
        var distributionMethod: String? = null
        var labels: List<ApiContent.Label>? = null
        var geoRestriction: ApiContent.GeoRestriction? = null
        var genres: List<ApiContent.Genre>? = null
        var languages: List<String>? = null
        var subtitles: List<String>? = null
        var properties: List<ApiCustomField>? = null
        var description: String? = null
        var stream: ApiStream? = null
        var isFavorite: Boolean? = null
        var timeslot: ApiContent.TimeSlot? = null
        var plainEpisodeTitle: String? = null
        var plainShowTitle: String? = null
        var seasonTitle: String? = null
        var productionYear: Int? = null
        var ageRestriction: Int? = null
        var length: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching name in options, or -1 when the name is
            // not listed; on -1 the name is left unread, which is why that branch calls skipName
            // before skipValue.
            when (reader.selectName(options)) {
                // An explicit "id": null fails here with unexpectedNull, whereas a missing "id"
                // key gets through the loop and fails later with missingProperty; type behaves the
                // same way.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                // Optional fields keep whatever the delegate returns, including null, with no
                // check.
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> image = nullableStringAdapter.fromJson(reader)
                4 -> releaseDateLabel = nullableStringAdapter.fromJson(reader)
                5 -> distributionMethod = nullableStringAdapter.fromJson(reader)
                6 -> labels = labelsAdapter.fromJson(reader)
                7 -> geoRestriction = geoRestrictionAdapter.fromJson(reader)
                8 -> genres = genresAdapter.fromJson(reader)
                9 -> languages = stringListAdapter.fromJson(reader)
                10 -> subtitles = stringListAdapter.fromJson(reader)
                11 -> properties = customFieldsAdapter.fromJson(reader)
                12 -> description = nullableStringAdapter.fromJson(reader)
                13 -> stream = streamAdapter.fromJson(reader)
                14 -> isFavorite = booleanAdapter.fromJson(reader)
                15 -> timeslot = timeSlotAdapter.fromJson(reader)
                16 -> plainEpisodeTitle = nullableStringAdapter.fromJson(reader)
                17 -> plainShowTitle = nullableStringAdapter.fromJson(reader)
                18 -> seasonTitle = nullableStringAdapter.fromJson(reader)
                19 -> productionYear = intAdapter.fromJson(reader)
                20 -> ageRestriction = intAdapter.fromJson(reader)
                21 -> length = intAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the result is built so the reader is left positioned after this
        // object for the caller.
        reader.endObject()
        // The required-field checks happen only here, after the whole object is read, so unknown
        // or out-of-order keys never cause an early failure.
        return ApiAutoPlayContent(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            title = title,
            image = image,
            releaseDateLabel = releaseDateLabel,
            distributionMethod = distributionMethod,
            labels = labels,
            geoRestriction = geoRestriction,
            genres = genres,
            languages = languages,
            subtitles = subtitles,
            properties = properties,
            description = description,
            stream = stream,
            isFavorite = isFavorite,
            timeslot = timeslot,
            plainEpisodeTitle = plainEpisodeTitle,
            plainShowTitle = plainShowTitle,
            seasonTitle = seasonTitle,
            productionYear = productionYear,
            ageRestriction = ageRestriction,
            length = length
        )
    }

    /**
     * A null value is rejected rather than written; callers that need null support must use the
     * nullSafe wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value_: ApiAutoPlayContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field name is emitted in options order, including those with null values; whether
        // such a name actually appears in the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("releaseDateLabel")
        nullableStringAdapter.toJson(writer, value_.releaseDateLabel)
        writer.name("distributionMethod")
        nullableStringAdapter.toJson(writer, value_.distributionMethod)
        writer.name("labels")
        labelsAdapter.toJson(writer, value_.labels)
        writer.name("geoRestriction")
        geoRestrictionAdapter.toJson(writer, value_.geoRestriction)
        writer.name("genres")
        genresAdapter.toJson(writer, value_.genres)
        writer.name("languages")
        stringListAdapter.toJson(writer, value_.languages)
        writer.name("subtitles")
        stringListAdapter.toJson(writer, value_.subtitles)
        writer.name("properties")
        customFieldsAdapter.toJson(writer, value_.properties)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("stream")
        streamAdapter.toJson(writer, value_.stream)
        writer.name("isFavorite")
        booleanAdapter.toJson(writer, value_.isFavorite)
        writer.name("timeslot")
        timeSlotAdapter.toJson(writer, value_.timeslot)
        writer.name("plainEpisodeTitle")
        nullableStringAdapter.toJson(writer, value_.plainEpisodeTitle)
        writer.name("plainShowTitle")
        nullableStringAdapter.toJson(writer, value_.plainShowTitle)
        writer.name("seasonTitle")
        nullableStringAdapter.toJson(writer, value_.seasonTitle)
        writer.name("productionYear")
        intAdapter.toJson(writer, value_.productionYear)
        writer.name("ageRestriction")
        intAdapter.toJson(writer, value_.ageRestriction)
        writer.name("length")
        intAdapter.toJson(writer, value_.length)
        writer.endObject()
    }
}
