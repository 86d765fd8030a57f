/*
 * Implements the subscription repository by calling the remote API and passing each raw response
 * through the converter to produce domain objects. Both methods suspend, so callers must invoke
 * them from a coroutine.
 */
package net.zenvatra.novaplus.user.model.repository.subscription.retrofit

import net.zenvatra.novaplus.domain.UpsellSubscription
import net.zenvatra.novaplus.domain.UserSubscriptions
import net.zenvatra.novaplus.domain.converter.UserSubscriptionsConverter
import net.zenvatra.novaplus.networking.model.NovaApi
import net.zenvatra.novaplus.networking.model.request.UpsellSubscriptionRequest
import net.zenvatra.novaplus.user.model.repository.subscription.SubscriptionRepository

internal class UserSubscriptionRetrofitDataSource(
    private val apiDescription: NovaApi,
    private val userSubscriptionConverter: UserSubscriptionsConverter
) : SubscriptionRepository {

    override suspend fun upsellSubscription(subscriptionId: Int,  upsellSubscriptionRequest: UpsellSubscriptionRequest): UpsellSubscription {
        // run hands the API response to the converter method reference, so the method returns the
        // converted upsell rather than the raw response.
        return apiDescription.upsellSubscription(subscriptionId, upsellSubscriptionRequest).run(userSubscriptionConverter::toUpsellSubscription)
    }

    override suspend fun fetchUserSubscriptions(): UserSubscriptions {
        return apiDescription.userSubscriptions().run(userSubscriptionConverter::toUserSubscriptions)
    }
}
