/*
 * Models a user's subscriptions, offers, upsell requests and tracking settings as the converters
 * build them from API responses. The subscription types implement Serializable, so Java
 * serialization needs every type they hold to be serializable too.
 */
package net.zenvatra.novaplus.domain

import java.io.Serializable
import kotlin.time.Duration

/**
 * UserSubscriptionsConverterImpl always fills availableSubscriptions, sets
 * hasPromoSubscriptionError to false when the API omits it, and leaves accountRemovalButton null.
 */
data class UserSubscriptions(
    val userSubscription: UserSubscription?,
    val promoSubscription: AvailableSubscription?,
    val availableSubscriptions: List<AvailableSubscription>,
    val hasPromoSubscriptionError: Boolean,
    val accountRemovalButton: AccountRemovalButton?,
) {
    data class UserSubscription(
        val isPromoSubscription: Boolean,
        val name: String,
        val status: String?,
        val isManageable: Boolean?,
        val parts: List<String>?,
        val playsPerPeriod: PlaysPerPeriod?,
        val expirationMessage: String?,
    ) : Serializable

    /**
     * Counts plays within the period between from and to: with quota 10 and remaining 3, current
     * is 7 and max is 10.
     */
    data class PlaysPerPeriod(val quota: Int, val remaining: Int, val period: PlaysPeriod) : Serializable {
        data class PlaysPeriod(val from: String, val to: String) : Serializable

        /** The plays used. */
        val current: Int get() = quota - remaining
        val max: Int get() = quota

        /**
         * Zero or fewer plays left counts as reached, so a negative remaining also counts as
         * reached.
         */
        fun isLimitReached() = remaining <= 0
    }

    /**
     * consentGroups defaults to empty, and the converter passes an empty list when the API sends
     * none.
     */
    data class AvailableSubscription(
        val coreProductId: Int,
        val name: String,
        val price: String?,
        val infoData: String?,
        val info: String?,
        val pricing: String?,
        val parts: List<DescriptionItem>,
        val consentGroups: List<ConsentGroup> = emptyList(),
    ) : Serializable {
        data class DescriptionItem(val isAvailable: Boolean, val text: String) : Serializable
    }
}

data class UpsellSubscription(val status: Status?) {
    data class Status(val state: SubscriptionRequestStatus, val error: Error?)

    /** What the backend tells of a request that it did not carry out. */
    data class Error(val title: String?, val message: String?, val buttonText: String?)

    /**
     * The names must match the API enum's names one for one, because the converter maps them with
     * valueOf.
     */
    enum class SubscriptionRequestStatus { CREATED, PENDING, REJECTED }
}

/**
 * What an error of the backend tells beside its message: the user's plays and subscriptions.
 */
data class AdditionalData2(
    val playsPerPeriod: UserSubscriptions.PlaysPerPeriod?,
    val upsellSubscription: UserSubscriptions.AvailableSubscription?,
    val userSubscription: UserSubscriptions.UserSubscription?,
    val title: String?,
    val message: String?,
    val isTrial: Boolean,
) : Serializable

data class TrackingConfig(
    val tracking: TrackingConfigCached,
    val error: TrackingConfigError,
    val fallback: TrackingConfigFallback,
) {
    /**
     * Despite their names, both intervals hold Duration values, not raw seconds.
     */
    data class TrackingConfigCached(val id: String, val intervalSeconds: Duration, val timeoutSeconds: Duration)

    data class TrackingConfigError(val value: Int)

    data class TrackingConfigFallback(val value: Int)
}
