/*
 * Declares conversions from the networking layer's subscription responses, and pieces nested in
 * them, to the domain UserSubscriptions and UpsellSubscription types; each method takes and
 * returns non-null values.
 */
package net.zenvatra.novaplus.domain.converter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import net.zenvatra.novaplus.domain.UpsellSubscription;
import net.zenvatra.novaplus.domain.UserSubscriptions;
import net.zenvatra.novaplus.networking.model.ApiPlaysPerPeriod;
import net.zenvatra.novaplus.networking.model.ApiUser;
import net.zenvatra.novaplus.networking.model.ApiUserSubscription;
import net.zenvatra.novaplus.networking.model.response.UpsellSubscriptionResponse;
import net.zenvatra.novaplus.networking.model.response.UserSubscriptionsResponse;

public interface UserSubscriptionsConverter {

  /**
   * Maps a list to a list; the output element type is nested in UserSubscriptions.
   */
  @NotNull List<UserSubscriptions.AvailableSubscription> toAvailableSubscriptions(
      @NotNull List<ApiUser.ApiAvailableSubscriptions> apiAvailableSubscriptions);

  /**
   * Translates the status type nested in the upsell response into its counterpart nested in
   * UpsellSubscription.
   */
  @NotNull UpsellSubscription.SubscriptionRequestStatus toRequestStatus(
      @NotNull UpsellSubscriptionResponse.SubscriptionRequestStatus apiSubscriptionRequestStatus);

  @NotNull UserSubscriptions.PlaysPerPeriod toPlaysPerPeriod(@NotNull ApiPlaysPerPeriod apiPlaysPerPeriod);

  @NotNull UserSubscriptions.UserSubscription toUserSubscription(@NotNull ApiUserSubscription apiUserSubscription);

  /**
   * Converts the whole subscriptions response into one domain UserSubscriptions value.
   */
  @NotNull UserSubscriptions toUserSubscriptions(
      @NotNull UserSubscriptionsResponse userSubscriptionsResponse);

  @NotNull UpsellSubscription toUpsellSubscription(
      @NotNull UpsellSubscriptionResponse upsellSubscriptionResponse);
}
