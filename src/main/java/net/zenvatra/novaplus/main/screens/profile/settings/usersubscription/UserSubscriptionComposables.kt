/*
 * Holds shared composable content and no-op callbacks for the user subscription screen. Two
 * lambdas draw the header and footer of a lazy list, and a third builds fixed sample subscription
 * data and renders the whole screen with callbacks that ignore every action. Each lambda follows
 * the same order: it skips if the composer allows, opens a trace section when tracing is active,
 * emits its content, and then closes the trace section. The lambdas are object properties, so they
 * are created once and the same instances are shared by every caller.
 */
package net.zenvatra.novaplus.main.screens.profile.settings.usersubscription

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import net.zenvatra.novaplus.domain.AccountRemovalButton
import net.zenvatra.novaplus.domain.UserSubscriptions
import net.zenvatra.novaplus.domain.state.ResourceState

/**
 * Being a singleton means each lambda instance is allocated once and reused on every recomposition
 * instead of being rebuilt.
 */
object UserSubscriptionComposables {
    /**
     * No-op callbacks for the preview.
     */
    class NoOpSubscriptionCallbacks : UserSubscriptionCallbacks {
        override fun onSubscriptionSelected(subscription: UserSubscriptions.AvailableSubscription) {}
        override fun onManage() {}
        override fun onSubscribe() {}
        override fun onRetry() {}
        override fun onConfirm(){}
        override fun onDismiss(){}
        override fun onClose(){}
    }

    /**
     * This is item content for a lazy list. The scope parameter is unused, and only the header is
     * emitted. The leading integer key identifies this lambda's group to the composer.
     */
    val itemLambda1: (LazyItemScope, Composer?, Int) -> Unit = androidx.compose.runtime.internal.composableLambdaInstance(
        -306852520, false, { scope: LazyItemScope, composer: Composer?, changed: Int ->
            if ((changed and 0x51) == 16 && composer!!.skipping) {
                composer.skipToGroupEnd()
                return@composableLambdaInstance
            }
            // Trace start and end are each guarded by isTraceInProgress, so no trace events are
            // recorded unless a trace is running.
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventStart(
                    -306852520,
                    changed,
                    -1,
                    "net.zenvatra.novaplus.main.screens.profile.settings.usersubscription.ComposableSingletons\$UserSubscriptionScreenKt.lambda-1.<anonymous> (UserSubscriptionScreen.kt:125)"
                )
            }
            // Passing 0 as the changed flags tells the header that nothing is known to be
            // unchanged.
            UserSubscriptionHeader(composer, 0)

            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventEnd()
            }
        }
    ) as (LazyItemScope, Composer?, Int) -> Unit

    /**
     * This has the same skip, trace and emit sequence as itemLambda1, but it emits the footer
     * instead of the header.
     */
    val itemLambda2: (LazyItemScope, Composer?, Int) -> Unit = androidx.compose.runtime.internal.composableLambdaInstance(
        272872149, false, { scope: LazyItemScope, composer: Composer?, changed: Int ->
            if ((changed and 0x51) == 16 && composer!!.skipping) {
                composer.skipToGroupEnd()
                return@composableLambdaInstance
            }
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventStart(
                    272872149,
                    changed,
                    -1,
                    "net.zenvatra.novaplus.main.screens.profile.settings.usersubscription.ComposableSingletons\$UserSubscriptionScreenKt.lambda-2.<anonymous> (UserSubscriptionScreen.kt:130)"
                )
            }
            UserSubscriptionFooter(composer, 0)
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventEnd()
            }
        }
    ) as (LazyItemScope, Composer?, Int) -> Unit

    /**
     * This lambda takes no LazyItemScope, so its skip test masks the changed flags with 0xb and
     * compares the result to 2 instead.
     */
    val lambda3: (Composer?, Int) -> Unit = androidx.compose.runtime.internal.composableLambdaInstance(
        1731943498, false, { composer: Composer?, changed: Int ->
            if ((changed and 0xb) == 2 && composer!!.skipping) {
                composer.skipToGroupEnd()
                return@composableLambdaInstance
            }
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventStart(
                    1731943498,
                    changed,
                    -1,
                    "net.zenvatra.novaplus.main.screens.profile.settings.usersubscription.ComposableSingletons\$UserSubscriptionScreenKt.lambda-3.<anonymous> (UserSubscriptionScreen.kt:441)"
                )
            }
            // This is fixed sample data, and no input feeds it, so the rendered screen looks the
            // same on every run.
            val plays = UserSubscriptions.PlaysPerPeriod(
                quota = 1,
                remaining = 5,
                period = UserSubscriptions.PlaysPerPeriod.PlaysPeriod(
                    from = "2023-01-01",
                    to = "2023-01-04",
                )
            )
            val userSub = UserSubscriptions.UserSubscription(
                isPromoSubscription = false,
                name = "Voyo na zkoušku",
                status = "14 dní zdarma",
                isManageable = null,
                parts = null,
                playsPerPeriod = plays,
                expirationMessage = null
            )
            val availableSub = UserSubscriptions.AvailableSubscription(
                coreProductId = 1,
                name = "Voyo",
                price = "159 Kc",
                infoData = null,
                info = null,
                pricing = null,
                parts = emptyList()
            )

            val accountRemovalButton = AccountRemovalButton(
                removeAccountDialogTitle = "Remove account",
                removeAccountDialogText = "Are you sure you want to remove your account?",
                removeAccountButtonText = "Delete",
            )

            // The promo slot holds availableSub and the list of other plans is empty. The screen
            // therefore receives a current subscription, one promo offer and no further plans.
            val userSubscriptions = UserSubscriptions(
                userSubscription = userSub,
                promoSubscription = availableSub,
                availableSubscriptions = emptyList(),
                hasPromoSubscriptionError = false,
                accountRemovalButton = accountRemovalButton
            )
            // Only subscriptions is set, so every other UiState field keeps its default. Wrapping
            // the data in Success gives the screen loaded data instead of a loading or error
            // state.
            val uiState = UserSubscriptionViewModel.UiState(
                subscriptions = ResourceState.Success(
                    userSubscriptions
                ),
            )
            val callbacks: UserSubscriptionCallbacks = NoOpSubscriptionCallbacks()
            // The sample state and the no-op callbacks are passed together with 8 as the changed
            // flags.
            UserSubscriptionScreen(uiState = uiState, callbacks = callbacks, composer, 8)

            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventEnd()
            }
        }
    ) as (Composer?, Int) -> Unit
}
