/*
 * Converts content between API responses, domain objects and database entities. Age ratings,
 * descriptors, streams and custom fields go to the injected converters, and content types go to
 * ContentTypeConverter. The entity holds only a subset of fields, with lists stored as ", "-joined
 * strings that are split again on read. API input gets defaults: missing text becomes empty,
 * missing lists become empty lists, and unparsable label colors become null.
 */
package net.zenvatra.novaplus.domain.converter

import android.graphics.Color
import net.zenvatra.novaplus.database.model.ContentEntity
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.ContentFormat
import net.zenvatra.novaplus.domain.DistributionMethod
import net.zenvatra.novaplus.domain.Timeshift
import net.zenvatra.novaplus.networking.model.ApiContent
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class ContentConverterImpl(
    private val ageRatingConverter: AgeRatingConverter,
    private val descriptorConverter: DescriptorConverter,
    private val streamConverter: StreamConverter,
    private val customFieldConverter: CustomFieldConverter
) : ContentConverter {

    /**
     * Color.parseColor throws on a string it does not recognise, so this returns null instead and
     * one bad color does not fail the whole label conversion.
     */
    private fun parseColor(value: String): Int? = try {
        Color.parseColor(value)
    } catch (e: Exception) {
        null
    }

    /**
     * Writes only the columns the entity has, so description, stream, labels, times and similar
     * fields are lost after a save and reload. seasonTitle is always stored as null.
     */
    override fun toDbContent(content: Content): ContentEntity {
        return ContentEntity(
            id = content.id,
            type = ContentTypeConverter.toTypeString(content.type),
            title = content.title,
            image = content.image,
            releaseDateLabel = content.releaseDateLabel,
            genres = content.genres.joinToString(", "),
            geoRestrictionType = content.geoRestriction?.rule?.toString(),
            geoRestrictionCountries = content.geoRestriction?.countries?.joinToString(", "),
            parentShowTitle = content.parentShow?.title ?: content.parentShowTitle,
            ageRating = content.ageRating?.let { ageRatingConverter.toDbAgeRating(it) },
            descriptors = descriptorConverter.joinDescriptors(content.descriptors),
            distributionMethod = content.distributionMethod.name,
            seasonTitle = null,
            plainShowTitle = content.parentShowTitle
        )
    }

    /**
     * Rebuilds a Content from only the stored columns. Any field the entity lacks takes the
     * Content constructor's default.
     */
    override fun fromDbContent(dbContent: ContentEntity): Content {
        return Content(
            id = dbContent.id,
            type = ContentTypeConverter.fromTypeString(dbContent.type),
            title = dbContent.title,
            image = dbContent.image,
            releaseDateLabel = dbContent.releaseDateLabel,
            distributionMethod = DistributionMethod.valueOf(dbContent.distributionMethod),
            genres = dbContent.genres.split(", "),
            geoRestriction = dbContent.geoRestrictionType?.let {
                dbContent.geoRestrictionCountries?.let { countries ->
                    Content.GeoRestriction(
                        rule = Content.GeoRestriction.Rule.parse(it),
                        countries = countries.split(", ")
                    )
                }
            },
            parentShow = Content.ParentShow(title = dbContent.parentShowTitle),
            parentShowTitle = dbContent.plainShowTitle,
            descriptors = descriptorConverter.parseDescriptors(dbContent.descriptors ?: ""),
            ageRating = dbContent.ageRating?.let { ageRatingConverter.fromDbAgeRating(it) }
        )
    }

    /**
     * Maps a network response to the domain model, filling null text with "" and null lists with
     * emptyList().
     */
    override fun fromApiContent(apiContent: ApiContent): Content {
        return Content(
            id = apiContent.id,
            ageRating = apiContent.ageRating?.let { ageRatingConverter.fromApiAgeRating(it) },
            type = ContentTypeConverter.fromTypeString(apiContent.typeString ?: ""),
            title = apiContent.title ?: "",
            description = apiContent.description ?: "",
            image = apiContent.image,
            slug = apiContent.slug,
            descriptors = apiContent.descriptors?.let { descriptorConverter.toDescriptors(it) } ?: emptyList(),
            format = ContentFormat.fromValue(apiContent.format),
            labels = apiContent.labels?.map { convertLabel(it) } ?: emptyList(),
            genres = apiContent.genres?.map { it.name } ?: emptyList(),
            tags = apiContent.tags ?: emptyList(),
            categories = apiContent.categories ?: emptyList(),
            properties = apiContent.customFields?.map { customFieldConverter.convert(it) } ?: emptyList(),
            geoRestriction = apiContent.geoRestriction?.let {
                Content.GeoRestriction(
                    rule = Content.GeoRestriction.Rule.parse(it.type),
                    countries = it.countries
                )
            },
            duration = apiContent.duration,
            ratingText = apiContent.ratingText,
            stream = apiContent.stream?.let { streamConverter.convert(it) },
            isLive = apiContent.isLive,
            timeStart = apiContent.timeSlot?.start?.let { LocalDateTime.ofInstant(it.toInstant(), ZoneId.systemDefault()) },
            timeEnd = apiContent.timeSlot?.end?.let { LocalDateTime.ofInstant(it.toInstant(), ZoneId.systemDefault()) },
            subtitle = apiContent.subtitle,
            language = apiContent.language,
            website = apiContent.website,
            year = apiContent.year,
            shortText = apiContent.shortText,
            views = apiContent.views,
            seasonNumber = apiContent.seasonNumber,
            parentShow = apiContent.parentShow?.let { convertParentShow(it) },
            copyright = apiContent.copyright,
            timeshift = apiContent.timeshift?.let { Timeshift(it.startAt, it.endAt) }
        )
    }

    private fun convertParentShow(parentShow: ApiContent.ParentShow): Content.ParentShow {
        return Content.ParentShow(
            id = parentShow.id,
            slug = parentShow.slug,
            image = parentShow.image,
            title = parentShow.title,
            type = parentShow.type
        )
    }

    /**
     * A missing style leaves style null. Within a style, each color is parsed on its own, so an
     * absent or unparsable value nulls only that color.
     */
    private fun convertLabel(label: ApiContent.Label): Content.Label {
        return Content.Label(
            type = Content.Label.LabelType.fromValue(label.type),
            text = label.text,
            style = label.style?.let {
                Content.Label.Style(
                    backgroundColor = it.background?.let { value -> parseColor(value) },
                    fontColor = it.foreground?.let { value -> parseColor(value) },
                    borderColor = it.border?.let { value -> parseColor(value) })
            })
    }

}
