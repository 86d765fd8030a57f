package net.zenvatra.novaplus.main.screens.profile.settings.usersubscription;

import androidx.compose.runtime.p3;

import net.zenvatra.novaplus.domain.UserSubscriptions;

import org.jetbrains.annotations.NotNull;

/**
 * One callback per user action on the subscription settings screen; the selected plan always
 * arrives non-null.
 */
@p3
public interface UserSubscriptionCallbacks {

    void onBackClick();
    void onSubscriptionSelected(@NotNull UserSubscriptions.AvailableSubscription subscription);

    void onRetryClick();

    void onRestorePurchasesClick();

    void onManagePaymentClick();

    void onCancelSubscriptionClick();

    void onTermsClick();
}
