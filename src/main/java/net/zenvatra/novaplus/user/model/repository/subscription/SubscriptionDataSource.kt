/*
 * Declares the subscription calls: an upsell of the subscription with the given id built from a
 * request, and a fetch of the user's subscriptions.
 */
package net.zenvatra.novaplus.user.model.repository.subscription

import net.zenvatra.novaplus.domain.UpsellSubscription
import net.zenvatra.novaplus.domain.UserSubscriptions
import net.zenvatra.novaplus.networking.model.request.UpsellSubscriptionRequest

interface SubscriptionDataSource {

    suspend fun upsellSubscription(subscriptionId: Int, upsellSubscriptionRequest: UpsellSubscriptionRequest): UpsellSubscription

    suspend fun fetchUserSubscriptions(): UserSubscriptions
}
