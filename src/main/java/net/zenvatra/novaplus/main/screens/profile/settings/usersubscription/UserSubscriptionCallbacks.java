/*
 * Callbacks for a subscription settings screen: close, select an offered subscription, retry,
 * subscribe, manage, dismiss and confirm. @Stable lets Compose skip recomposing when the instance
 * is unchanged.
 */
package net.zenvatra.novaplus.main.screens.profile.settings.usersubscription;

import androidx.compose.runtime.Stable;

import net.zenvatra.novaplus.domain.UserSubscriptions;

import org.jetbrains.annotations.NotNull;

@Stable
public interface UserSubscriptionCallbacks {

    void onClose();
    void onSubscriptionSelected(@NotNull UserSubscriptions.AvailableSubscription subscription);

    void onRetry();

    void onSubscribe();

    void onManage();

    void onDismiss();

    void onConfirm();
}
