/*
 * Data classes mirroring the backend's JSON for content, streams, users and subscriptions, used by
 * NovaApi and the response classes. Moshi matches each JSON key to the property of the same name
 * unless @Json gives another key, so renaming a property changes the wire format.
 * ApiAutoPlayContent borrows ApiContent's nested types, and ApiAdditionalData borrows
 * ApiUser.ApiAvailableSubscriptions.
 */
package net.zenvatra.novaplus.networking.model

import net.zenvatra.novaplus.domain.ConsentGroup
import com.squareup.moshi.Json
import net.zenvatra.novaplus.networking.model.response.ApiAgeRating
import org.threeten.bp.ZonedDateTime

/**
 * Only id is required; every other property is nullable and defaults to null, so a body may omit
 * any of them. The JSON key "type" lands in typeString.
 */
data class ApiContent(
    val id: String,
    @Json(name = "type") val typeString: String? = null,
    val title: String? = null,
    val description: String? = null,
    val image: String? = null,
    val slug: String? = null,
    val ageRating: ApiAgeRating? = null,
    val descriptors: List<ApiDescriptor>? = null,
    val format: String? = null,
    val labels: List<Label>? = null,
    val genres: List<Genre>? = null,
    val tags: List<String>? = null,
    val categories: List<String>? = null,
    val customFields: List<ApiCustomField>? = null,
    val geoRestriction: GeoRestriction? = null,
    val duration: Int? = null,
    val ratingText: String? = null,
    val stream: ApiStream? = null,
    val isLive: Boolean? = null,
    val timeSlot: TimeSlot? = null,
    val subtitle: String? = null,
    val language: String? = null,
    val website: String? = null,
    val year: Int? = null,
    val shortText: String? = null,
    val views: Int? = null,
    val seasonNumber: Int? = null,
    val parentShow: ParentShow? = null,
    val copyright: String? = null,
    val timeshift: ApiTimeshift? = null,
) {
    /**
     * text is required, while type and style may be null; the three style colors stay as raw
     * strings.
     */
    data class Label(val type: String?, val text: String, val style: Style?) {
        data class Style(val background: String?, val foreground: String?, val border: String?)
    }

    data class Genre(val name: String)

    data class GeoRestriction(val type: String, val countries: List<String>)

    data class TimeSlot(val start: ZonedDateTime?, val end: ZonedDateTime?)

    data class ParentShow(val id: String?, val slug: String?, val image: String?, val title: String?, val type: String?)
}

/**
 * A content item in the shape the player's next-episode offer uses.
 */
data class ApiAutoPlayContent(
    val id: String,
    val type: String,
    val title: String?,
    val image: String?,
    val releaseDateLabel: String?,
    val distributionMethod: String?,
    val labels: List<ApiContent.Label>?,
    val geoRestriction: ApiContent.GeoRestriction?,
    val genres: List<ApiContent.Genre>?,
    val languages: List<String>?,
    val subtitles: List<String>?,
    val properties: List<ApiCustomField>?,
    val description: String?,
    val stream: ApiStream?,
    val isFavorite: Boolean?,
    val timeslot: ApiContent.TimeSlot?,
    val plainEpisodeTitle: String?,
    val plainShowTitle: String?,
    val seasonTitle: String?,
    val productionYear: Int?,
    val ageRestriction: Int?,
    val length: Int?,
)

/**
 * Every field is nullable; drm and type are kept as raw strings.
 */
data class ApiStream(
    val url: String?,
    val enabled: Boolean?,
    val type: String?,
    val drm: String?,
    val language: String?,
    val quality: String?,
)

data class ApiCustomField(val name: String?, val value: String?)

data class ApiDescriptor(val value: String?)

data class ApiDownloadInfo(val available: Boolean?, val startTime: Long?, val endTime: Long?)

data class ApiSeason(val id: String, val name: String?, val flag: Boolean?)

/**
 * Unlike most classes here, both fields are required; each category holds full ApiContent entries.
 */
data class ApiFavoriteCategory(val name: String, val contents: List<ApiContent>)

/**
 * id is required; activeProfile and kiosk default to null and may be absent.
 */
data class ApiUser(
    val id: String,
    val name: String?,
    val email: String?,
    val data: ApiUserData?,
    val activeProfile: String? = null,
    val kiosk: Kiosk? = null,
) {
    /**
     * Every field is nullable, and a present subscription may still lack its meta or
     * subscriptionId.
     */
    data class ApiUserData(
        val id: String?,
        val subscriptionLevel: SubscriptionLevel?,
        val subscriptions: List<Subscription>?,
    ) {
        data class SubscriptionLevel(val id: String, val name: String)

        data class Subscription(val meta: Meta?) {
            data class Meta(val subscriptionId: String?)
        }

        /**
         * Which profile each kiosk TV shows.
         */
        data class ApiUserProfiles(val assignments: Map<String, String>?)
    }

    /**
     * kioskAssignments reuses the nested ApiUserProfiles type from ApiUserData rather than a type
     * of its own.
     */
    data class Kiosk(val externalTvId: String?, val kioskAssignments: ApiUserData.ApiUserProfiles?)

    /**
     * coreProductId and name are required; consentGroups holds the domain ConsentGroup type
     * directly and defaults to null.
     */
    data class ApiAvailableSubscriptions(
        val coreProductId: Int,
        val name: String,
        val price: String?,
        val infoData: String?,
        val info: String?,
        val pricing: String?,
        val parts: List<Part>?,
        val consentGroups: List<ConsentGroup>? = null,
    ) {
        data class Part(val isAvailable: Boolean, val text: String)
    }
}

/**
 * name is required; parts is a list of plain strings, unlike ApiAvailableSubscriptions' Part
 * objects.
 */
data class ApiUserSubscription(
    val isPromoSubscription: Boolean?,
    val name: String,
    val status: String?,
    val isManageable: Boolean?,
    val parts: List<String>?,
    val playsPerPeriod: ApiPlaysPerPeriod?,
    val expirationMessage: String?,
)

/**
 * All four fields are required; from and to stay as strings rather than parsed date-times.
 */
data class ApiPlaysPerPeriod(val quota: Int, val remaining: Int, val from: String, val to: String)

/**
 * The "additionalData" of an error body.
 */
data class ApiAdditionalData(
    val playsPerPeriod: ApiPlaysPerPeriod?,
    val upsellSubscription: ApiUser.ApiAvailableSubscriptions?,
    val userSubscription: ApiUserSubscription?,
    val title: String?,
    val message: String?,
    val isTrial: Boolean?,
)

data class ApiAnnouncements(val text: String?)

data class ApiPlayButton(
    val id: String,
    val title: String,
    val url: String?,
    val startTime: Int?,
    val endTime: Int?,
    val isLive: Boolean,
)

data class ApiTrailerButton(val id: String, val url: String?)

/**
 * genres are plain strings, while each person list wraps names in Person objects.
 */
data class ApiProductionInfo(
    val genres: List<String>?,
    val directors: List<Person>?,
    val writers: List<Person>?,
    val actors: List<Person>?,
) {
    data class Person(val name: String)
}

data class ApiSubPage(val id: String, val title: String, val type: String?, val isDefault: Boolean)
