/*
 * Data classes for the JSON bodies NovaApi's calls return, several of them built from shared model
 * classes such as ApiContent and ApiUser. Through Moshi's Kotlin support, a non-null property
 * without a default must be in the JSON or decoding fails, while nullable properties may be null
 * or missing. Many nested types are shared across responses, so changing one changes several
 * bodies.
 */
package net.zenvatra.novaplus.networking.model.response

import com.squareup.moshi.Json
import net.zenvatra.novaplus.networking.model.ApiAnnouncements
import net.zenvatra.novaplus.networking.model.ApiAutoPlayContent
import net.zenvatra.novaplus.networking.model.ApiContent
import net.zenvatra.novaplus.networking.model.ApiCustomField
import net.zenvatra.novaplus.networking.model.ApiDownloadInfo
import net.zenvatra.novaplus.networking.model.ApiPlayButton
import net.zenvatra.novaplus.networking.model.ApiProductionInfo
import net.zenvatra.novaplus.networking.model.ApiSeason
import net.zenvatra.novaplus.networking.model.ApiSubPage
import net.zenvatra.novaplus.networking.model.ApiTrailerButton
import net.zenvatra.novaplus.networking.model.ApiUser
import net.zenvatra.novaplus.networking.model.ApiUserSubscription
import org.threeten.bp.ZonedDateTime

/**
 * session.token is required; message defaults to null and may be missing.
 */
data class AuthResponse(val session: Session, val message: Message? = null) {
    data class Session(val token: String)

    /** What the backend tells the user after a partner's login. */
    data class Message(val title: String, val text: String)
}

/**
 * The JSON key access_token is read into accessToken.
 */
data class PartnerTokenResponse(@Json(name = "access_token") val accessToken: String)

/**
 * open and not a data class so AppInitResponse can extend it; profiles defaults to null.
 */
open class UserInfoResponse(val user: ApiUser?, val infos: List<Info>?, val profiles: List<ApiProfile>? = null) {
    data class Info(val id: String?, val name: String?, val level: String?)
}

/**
 * user and infos are handed to UserInfoResponse without profiles, so profiles keeps its default of
 * null here. notices and trackingConfig are required, while partnerLogins and benefits default to
 * null.
 */
class AppInitResponse(
    user: ApiUser?,
    infos: List<Info>?,
    val notices: List<Notice>,
    val trackingConfig: ApiTrackingConfig,
    val partnerLogins: List<PartnerLogin>? = null,
    val benefits: List<Benefit>? = null,
) : UserInfoResponse(user, infos) {

    data class Notice(val id: String, val title: String?, val text: String, val isImportant: Boolean?, val type: String)

    data class ApiTrackingConfig(val trackingInternal: TrackingInternal) {
        data class TrackingInternal(val heartbeat: Heartbeat, val error: Value, val fallback: Value) {
            /**
             * Both timing values are named in seconds and are required Ints.
             */
            data class Heartbeat(val id: String, val intervalSeconds: Int, val timeoutSeconds: Int)

            /**
             * Wraps a single Int, so the JSON carries an object with a value key rather than a
             * bare number.
             */
            data class Value(val value: Int)
        }
    }

    /**
     * id and name are required; authMethod, logoUrl and oauth2 may be null.
     */
    data class PartnerLogin(
        val id: String,
        val name: String,
        val authMethod: String?,
        val logoUrl: String?,
        val oauth2: PartnerOAuth2?,
    ) {
        /**
         * Each of the three flow descriptions is nullable, so a partner may offer any subset of
         * them; clientId is a list.
         */
        data class PartnerOAuth2(
            val authorize: OAuth2Authorize?,
            val token: OAuth2Token?,
            val deviceCode: OAuth2DeviceCode?,
            val clientId: List<String>?,
        ) {
            /**
             * Inside an authorize entry every field is required, and scope and state both arrive
             * as lists of strings.
             */
            data class OAuth2Authorize(
                val url: String,
                val clientId: String,
                val redirectUri: String,
                val responseType: String,
                val scope: List<String>,
                val state: List<String>,
            )

            data class OAuth2Token(val url: String, val clientId: String, val scopes: List<String>, val grantTypes: List<String>)

            data class OAuth2DeviceCode(val url: String, val clientId: String, val scope: List<String>)
        }
    }

    data class Benefit(val id: String, val title: String, val description: String)
}

data class ApiAccountRemovalButton(val title: String, val description: String, val buttonText: String)

data class ApiAgeRating(val code: String, val name: String)

/**
 * The error body of the partner sign-in servers.
 */
data class TelekomErrorResponse(val errorCode: String?, val error: String? = null, val message: String? = null) {
    /**
     * Prefers message and falls back to error; for example {errorCode: "x", error: "denied"}
     * yields "denied", and null comes back when both are missing.
     */
    fun errorMessage(): String? = message ?: error
}

/**
 * availableSubscriptions is a required list, while the current and promo subscriptions may be
 * null.
 */
data class UserSubscriptionsResponse(
    val userSubscription: ApiUserSubscription?,
    val promoSubscription: ApiUser.ApiAvailableSubscriptions?,
    val availableSubscriptions: List<ApiUser.ApiAvailableSubscriptions>,
    val hasPromoSubscriptionError: Boolean?,
)

data class UpsellSubscriptionResponse(val status: Status?) {
    data class Status(val state: SubscriptionRequestStatus, val error: Error?)

    data class Error(val title: String?, val message: String?, val buttonText: String?)

    /**
     * Moshi matches these constants by exact name, so any other state string makes decoding fail.
     */
    enum class SubscriptionRequestStatus { CREATED, PENDING, REJECTED }
}

/**
 * total, page, contents and listingModifiers are required; resetFilters may be null.
 */
data class CategoryContentResponse(
    val total: Int,
    val page: Int,
    val contents: List<ApiContent>,
    val listingModifiers: List<ListingModifier>,
    val resetFilters: List<ResetFilter>?,
) {
    /**
     * Each modifier and each option carries its own required isSelected flag.
     */
    data class ListingModifier(val name: String, val type: String, val title: String, val options: List<Option>, val isSelected: Boolean) {
        data class Option(val name: String, val value: String, val isSelected: Boolean)
    }

    data class ResetFilter(val name: String, val value: String)
}

data class DevicesResponse(val devices: List<Device>) {
    /**
     * isCurrent is required on every device, and lastUser may be null.
     */
    data class Device(val id: String, val name: String, val isCurrent: Boolean, val lastUser: LastUser?) {
        data class LastUser(val id: String, val name: String)
    }
}

data class DeviceActivationResponse(
    val deviceCode: String,
    val userCode: String,
    val verificationUrl: String,
    val verificationUrlComplete: String,
    val expiresIn: Int,
    val interval: Int,
)

data class SearchResponse(val suggestions: List<String>?, val groups: List<ResultGroup>?) {
    data class ResultGroup(val id: String, val title: String?, val results: List<Result>?) {
        /**
         * Each result wraps one ApiContent, and groups, titles and result lists may all be null.
         */
        data class Result(val content: ApiContent)
    }
}

data class UpcomingShowsResponse(val groups: List<Group>) {
    data class Group(val shows: List<Show>) {
        /**
         * stream reuses PlayerStreamResponse, so a present stream must carry all of that class's
         * required fields.
         */
        data class Show(val id: String, val content: ApiContent, val isLive: Boolean?, val stream: PlayerStreamResponse?)
    }
}

data class OverviewResponse(val sections: List<Section>) {
    /** [items] holds what each content of [contents] has in this row, in the same order. */
    data class Section(
        val id: String,
        val type: String,
        val title: String?,
        val contents: List<ApiContent>?,
        val items: List<Item>? = null,
        val filter: Filter? = null,
    ) {
        /**
         * Every field defaults to null, so an empty object decodes.
         */
        data class Item(
            val watchedTime: Int? = null,
            val expiresAt: ZonedDateTime? = null,
            val teaserText1: String? = null,
            val teaserText2: String? = null,
            val programme: Programme? = null,
        )

        /**
         * All three fields are required, unlike the Item holding it.
         */
        data class Programme(val title: String, val startAt: ZonedDateTime, val endAt: ZonedDateTime)

        data class Filter(val name: String, val value: String, val title: String)
    }
}

data class MovieDetailResponse(
    val content: ApiContent,
    val playButton: ApiPlayButton?,
    val trailerButton: ApiTrailerButton?,
    val productionInfo: ApiProductionInfo?,
    val subPages: List<ApiSubPage>?,
    val announcements: ApiAnnouncements?,
    val downloadInfo: ApiDownloadInfo?,
    val trailers: List<ApiContent>?,
    val alike: List<ApiContent>?,
    val subShows: List<ApiContent>?,
    val availableUntil: ZonedDateTime?,
)

/**
 * Shares most fields with MovieDetailResponse but has seasons and episodes in place of
 * downloadInfo, subShows and availableUntil.
 */
data class ShowDetailResponse(
    val content: ApiContent,
    val playButton: ApiPlayButton?,
    val trailerButton: ApiTrailerButton?,
    val productionInfo: ApiProductionInfo?,
    val subPages: List<ApiSubPage>?,
    val announcements: ApiAnnouncements?,
    val seasons: List<ApiSeason>?,
    val episodes: List<ApiContent>?,
    val trailers: List<ApiContent>?,
    val alike: List<ApiContent>?,
)

data class CurrentlyStreamedResponse(val meta: Meta, val channels: List<Channel>) {
    data class Meta(val date: ZonedDateTime)

    /**
     * current and next reuse DailyEpgProgramResponse.Item and may each be null.
     */
    data class Channel(val id: String, val current: DailyEpgProgramResponse.Item?, val next: DailyEpgProgramResponse.Item?)
}

/**
 * date stays a string, unlike the ZonedDateTime fields of the items, and all three properties are
 * required.
 */
data class DailyEpgProgramResponse(
    val date: String,
    val availableDates: List<AvailableDate>,
    val channelPrograms: List<ChannelProgram>,
) {
    data class AvailableDate(val day: String, val label: String, val isEmpty: Boolean)

    data class ChannelProgram(val channel: Channel, val items: List<Item>)

    data class Channel(val id: String, val name: String, val logo: String, val transparentLogo: String, val backgroundColor: String?)

    /**
     * startAt and endAt are required ZonedDateTime values; buttons may be null.
     */
    data class Item(
        val id: String,
        val title: String,
        val startAt: ZonedDateTime,
        val endAt: ZonedDateTime,
        val description: String?,
        val shortDescription: String?,
        val image: String?,
        val buttons: List<Button>?,
        val currentBackgroundColor: String?,
    ) {
        /**
         * Every button field is required, colors included, and each button points at one
         * ApiContent.
         */
        data class Button(
            val label: String,
            val labelLong: String,
            val labelBackgroundColor: String,
            val backgroundColor: String,
            val fontColor: String,
            val position: String,
            val type: String,
            val content: ApiContent,
        )
    }
}

/**
 * protection is a required string, while maturity, kioskMode, externalTvId and canBeDeleted may be
 * null.
 */
data class ApiProfile(
    val id: String,
    val name: String,
    val isMain: Boolean,
    val isChild: Boolean,
    val avatar: Avatar,
    val protection: String,
    val parentalControl: String?,
    val maturity: Int?,
    val kioskMode: Boolean?,
    val externalTvId: String?,
    val canBeDeleted: Boolean?,
) {
    data class Avatar(val id: String, val url: String)
}

data class ApiProfileAvatarsSection(val group: String, val title: String, val avatars: List<Avatar>) {
    /**
     * This Avatar has a name and url, unlike ApiProfile.Avatar, which has an id and url.
     */
    data class Avatar(val name: String, val url: String)
}

/**
 * What the backend answers to a play or download request.
 */
data class PlayerStreamResponse(
    val isLive: Boolean,
    val length: Int?,
    val url: String,
    val videoType: String,
    val watchedTime: Int?,
    val content: ApiContent,
    val drm: Drm?,
    val autoPlayNext: ApiAutoPlayContent?,
    val ads: Ads?,
    val downloadInfo: ApiDownloadInfo?,
    val properties: List<ApiCustomField>?,
    val tracking: String?,
    val allowCasting: Boolean?,
    val timeshiftMode: String?,
    val productPlacement: ProductPlacement?,
    val subtitles: List<Subtitles>?,
) {
    /**
     * type, keySystem and licenseUrl are required; licenseRequestHeaders is a list of name and
     * value pairs.
     */
    data class Drm(
        val type: String,
        val keySystem: String,
        val licenseUrl: String,
        val certificateUrl: String?,
        val licenseRequestHeaders: List<Header>?,
    ) {
        data class Header(val name: String, val value: String)
    }

    data class Ads(val type: String, val data: String)

    /**
     * All six values are required Ints except location, which is a string.
     */
    data class ProductPlacement(
        val startShowDelay: Int,
        val midrollShowDelay: Int,
        val endShowOffset: Int,
        val displayTime: Int,
        val minShowInterval: Int,
        val location: String,
    )

    data class Subtitles(val languageName: String, val languageCode: String, val url: String, val selected: Boolean)
}
