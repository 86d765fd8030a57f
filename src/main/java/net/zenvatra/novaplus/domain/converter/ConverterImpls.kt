/*
 * Maps the networking layer's subscription and error payloads to the domain models.
 * UserSubscriptionsConverterImpl does the field-by-field work and AdditionalDataConverterImpl
 * delegates to it, so plays, offers and subscriptions come out the same in both paths. Across
 * these mappings, a missing Boolean flag becomes false and a missing list becomes empty, while
 * missing nested objects stay null.
 */
package net.zenvatra.novaplus.domain.converter

import net.zenvatra.novaplus.domain.AccountRemovalButton
import net.zenvatra.novaplus.domain.AdditionalData2
import net.zenvatra.novaplus.domain.UpsellSubscription
import net.zenvatra.novaplus.domain.UserSubscriptions
import net.zenvatra.novaplus.networking.model.ApiAdditionalData
import net.zenvatra.novaplus.networking.model.ApiPlaysPerPeriod
import net.zenvatra.novaplus.networking.model.ApiUser
import net.zenvatra.novaplus.networking.model.ApiUserSubscription
import net.zenvatra.novaplus.networking.model.response.ApiAccountRemovalButton
import net.zenvatra.novaplus.networking.model.response.UpsellSubscriptionResponse
import net.zenvatra.novaplus.networking.model.response.UserSubscriptionsResponse

internal class AccountRemovalButtonConverterImpl : AccountRemovalButtonConverter {
    /**
     * Copies the three fields across unchanged.
     */
    override fun convert(apiRemovalButton: ApiAccountRemovalButton) =
        AccountRemovalButton(apiRemovalButton.title, apiRemovalButton.description, apiRemovalButton.buttonText)
}

internal class UserSubscriptionsConverterImpl : UserSubscriptionsConverter {

    /**
     * Missing parts and consent groups become empty lists, and the order of the input list is
     * kept.
     */
    override fun toAvailableSubscriptions(apiAvailableSubscriptions: List<ApiUser.ApiAvailableSubscriptions>) =
        apiAvailableSubscriptions.map {
            UserSubscriptions.AvailableSubscription(
                it.coreProductId, it.name, it.price, it.infoData, it.info, it.pricing,
                it.parts.orEmpty().map { part -> UserSubscriptions.AvailableSubscription.DescriptionItem(part.isAvailable, part.text) },
                it.consentGroups.orEmpty(),
            )
        }

    /**
     * Matches by constant name; an API value with no domain value of the same name throws
     * IllegalArgumentException.
     */
    override fun toRequestStatus(apiSubscriptionRequestStatus: UpsellSubscriptionResponse.SubscriptionRequestStatus) =
        UpsellSubscription.SubscriptionRequestStatus.valueOf(apiSubscriptionRequestStatus.name)

    override fun toPlaysPerPeriod(apiPlaysPerPeriod: ApiPlaysPerPeriod) = UserSubscriptions.PlaysPerPeriod(
        apiPlaysPerPeriod.quota,
        apiPlaysPerPeriod.remaining,
        UserSubscriptions.PlaysPerPeriod.PlaysPeriod(apiPlaysPerPeriod.from, apiPlaysPerPeriod.to),
    )

    /**
     * A missing isPromoSubscription counts as false, and plays are converted only when present.
     */
    override fun toUserSubscription(apiUserSubscription: ApiUserSubscription) = with(apiUserSubscription) {
        UserSubscriptions.UserSubscription(
            isPromoSubscription == true, name, status, isManageable, parts, playsPerPeriod?.let(::toPlaysPerPeriod), expirationMessage,
        )
    }

    /**
     * The promo offer is wrapped in a one-element list to reuse the list mapping; first() cannot
     * fail, since map keeps the size.
     */
    override fun toUserSubscriptions(userSubscriptionsResponse: UserSubscriptionsResponse) = with(userSubscriptionsResponse) {
        UserSubscriptions(
            userSubscription = userSubscription?.let(::toUserSubscription),
            promoSubscription = promoSubscription?.let { toAvailableSubscriptions(listOf(it)).first() },
            availableSubscriptions = toAvailableSubscriptions(availableSubscriptions),
            hasPromoSubscriptionError = hasPromoSubscriptionError == true,
            accountRemovalButton = null,
        )
    }

    /**
     * A missing status gives an UpsellSubscription with a null status; within a status, a missing
     * error stays null.
     */
    override fun toUpsellSubscription(upsellSubscriptionResponse: UpsellSubscriptionResponse) =
        UpsellSubscription(upsellSubscriptionResponse.status?.let { status ->
            UpsellSubscription.Status(toRequestStatus(status.state), status.error?.let { UpsellSubscription.Error(it.title, it.message, it.buttonText) })
        })
}

internal class AdditionalDataConverterImpl(private val userSubscriptionsConverter: UserSubscriptionsConverter) : AdditionalDataConverter {
    /**
     * Uses the same one-element-list step as toUserSubscriptions for the upsell offer; a missing
     * isTrial becomes false.
     */
    override fun convert(apiAdditionalData: ApiAdditionalData) = with(apiAdditionalData) {
        AdditionalData2(
            playsPerPeriod = playsPerPeriod?.let(userSubscriptionsConverter::toPlaysPerPeriod),
            upsellSubscription = upsellSubscription?.let { userSubscriptionsConverter.toAvailableSubscriptions(listOf(it)).first() },
            userSubscription = userSubscription?.let(userSubscriptionsConverter::toUserSubscription),
            title = title,
            message = message,
            isTrial = isTrial == true,
        )
    }
}
