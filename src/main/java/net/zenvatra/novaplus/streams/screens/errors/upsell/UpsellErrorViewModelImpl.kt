/*
 * onPageSelected seeds a single state flow, and effectsFor exposes it. Consent changes and the
 * loading flag are applied as copies of that state. onUpsellClick sends the request through
 * launchInSheet. The returned status then decides the outcome: the view model either sends
 * PlanTaken to the nav controller, which closes the sheet, or pushes a Details page. Before a page
 * is selected the state is null, so content emits nothing.
 */
package net.zenvatra.novaplus.streams.screens.errors.upsell

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import net.zenvatra.novaplus.base.screens.navigation.NavigationResult
import net.zenvatra.novaplus.base.utils.AndroidString
import net.zenvatra.novaplus.domain.ConsentGroup
import net.zenvatra.novaplus.domain.UpsellSubscription
import net.zenvatra.novaplus.domain.player.Benefits
import net.zenvatra.novaplus.networking.model.request.UpsellSubscriptionRequest
import net.zenvatra.novaplus.streams.R
import net.zenvatra.novaplus.streams.screens.errors.container.ErrorContainer
import net.zenvatra.novaplus.streams.screens.errors.navigation.ErrorPage
import net.zenvatra.novaplus.subscription.screens.upsell.UpsellConsents
import net.zenvatra.novaplus.user.model.repository.subscription.SubscriptionDataSource

/**
 * Offers the plan that the page names: once its mandatory consents are given, the button asks the
 * backend for it. A plan taken closes the sheet with the success result; one refused opens the
 * backend's reason over this page.
 */
class UpsellErrorViewModelImpl(private val subscriptionDataSource: SubscriptionDataSource) : UpsellErrorViewModel() {
    /**
     * Null until onPageSelected runs. Every update below goes through ?., so changes made before
     * then are dropped.
     */
    private val state = MutableStateFlow<ErrorContainer.UpsellEffect?>(null)

    override fun content(page: ErrorPage): Flow<ErrorContainer> = effectsFor(page as ErrorPage.UpsellPage)

    /**
     * filterNotNull hides the initial null, so collectors get their first value only after
     * onPageSelected.
     */
    override fun effectsFor(page: ErrorPage.UpsellPage): Flow<ErrorContainer.UpsellEffect> = state.filterNotNull()

    override fun onPageSelected(page: ErrorPage) {
        // The cast throws ClassCastException for any page that is not an UpsellPage.
        val subscription = (page as ErrorPage.UpsellPage).subscription
        // Every consent group starts unchecked, so the button stays disabled until each mandatory
        // group is given.
        state.value = ErrorContainer.UpsellEffect(subscription, UpsellConsents(subscription.consentGroups.map { UpsellConsents.GivenConsent(it, false) }))
    }

    override fun reloadContent() {
        // Clears only the loading flag and keeps the consents the user gave.
        state.update { it?.copy(isLoading = false) }
    }

    override fun onConsentChanged(consentGroup: ConsentGroup, isGiven: Boolean) {
        // Stores a copy whose consents have this group's flag set. A group the plan does not list
        // leaves the consents unchanged.
        state.update { it?.copy(consents = it.consents.given(consentGroup, isGiven)) }
    }

    override fun onUpsellClick() {
        // Does nothing before a page has been selected.
        val subscription = state.value?.subscription ?: return
        state.update { it?.copy(isLoading = true) }
        launchInSheet {
            // The finally clears loading whether the call returns or throws. When it throws, the
            // exception leaves the block and neither branch below runs.
            val status = try {
                subscriptionDataSource.upsellSubscription(subscription.coreProductId, UpsellSubscriptionRequest(subscription.coreProductId)).status
            } finally {
                state.update { it?.copy(isLoading = false) }
            }
            // A non-null status counts as success unless its state is REJECTED. A null status
            // takes the else branch, which shows a Details page with the generic texts.
            if (status != null && status.state != UpsellSubscription.SubscriptionRequestStatus.REJECTED) {
                navController?.sendResult(PlanTaken)
            } else {
                // The Details page goes on top of this one, so going back returns to the offer
                // with its consents kept.
                navController?.navigate(
                    ErrorPage.Details(
                        status?.error?.title?.let(AndroidString::Raw) ?: AndroidString.Resource(R.string.basic_error),
                        status?.error?.message?.let(AndroidString::Raw) ?: AndroidString.Resource(R.string.basic_api_error_message),
                        Benefits(subscription.price, subscription.parts.map { it.text }),
                    ),
                )
            }
        }
    }
}

/**
 * RESULT_OK with no data; sendResult hands it to the listener of the sheet's first page.
 */
private object PlanTaken : NavigationResult {
    override val resultCode: Int = Activity.RESULT_OK
    override val data: Intent? = null
}
