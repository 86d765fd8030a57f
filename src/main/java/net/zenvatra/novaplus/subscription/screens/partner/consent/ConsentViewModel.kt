/*
 * Holds the consent screen's state in LiveData. viewState starts with every group unchecked and
 * changes through onGivenConsentChanged. upsellState moves from Idle to Loading, then to Success
 * or Error, on each upsell call. The fragment observes both and calls these methods from its
 * views.
 */
package net.zenvatra.novaplus.subscription.screens.partner.consent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.zenvatra.novaplus.base.screens.viewmodel.BaseViewModel2
import net.zenvatra.novaplus.domain.ConsentGroup
import net.zenvatra.novaplus.domain.UpsellSubscription
import net.zenvatra.novaplus.domain.UserSubscriptions
import net.zenvatra.novaplus.domain.state.ResourceState
import net.zenvatra.novaplus.networking.model.request.UpsellSubscriptionRequest
import net.zenvatra.novaplus.subscription.screens.upsell.UpsellConsents
import net.zenvatra.novaplus.user.model.repository.subscription.SubscriptionRepository

/**
 * The consents that taking [subscription] asks for; once the mandatory ones are given, [upsell]
 * asks the backend for the plan.
 */
class ConsentViewModel(
    private val subscription: UserSubscriptions.AvailableSubscription,
    private val subscriptionRepository: SubscriptionRepository,
) : BaseViewModel2() {

    /** The plan's first consent group heads the screen; every group gets its check box. */
    data class ViewState(val group: ConsentGroup, val givenConsents: UpsellConsents)

    /**
     * first() throws NoSuchElementException when the plan has no consent groups, so building this
     * view model needs at least one group.
     */
    private val state = MutableLiveData(
        ViewState(subscription.consentGroups.first(), UpsellConsents(subscription.consentGroups.map { UpsellConsents.GivenConsent(it, false) }))
    )
    /**
     * A read-only view of state for observers.
     */
    val viewState: LiveData<ViewState> = state

    private val upsell = MutableLiveData<ResourceState<UpsellSubscription>>(ResourceState.Idle)
    /**
     * A read-only view of upsell for observers.
     */
    val upsellState: LiveData<ResourceState<UpsellSubscription>> = upsell

    fun onGivenConsentChanged(consentGroup: ConsentGroup, isGiven: Boolean) {
        // The !! holds because state is created with a value and is only ever set to non-null
        // copies.
        val current = state.value!!
        state.value = current.copy(givenConsents = current.givenConsents.given(consentGroup, isGiven))
    }

    /**
     * Each call first sets Loading, then Success with the backend's answer or Error with any
     * Exception thrown.
     */
    fun upsell() = launch {
        upsell.value = ResourceState.Loading
        upsell.value = try {
            ResourceState.Success(subscriptionRepository.upsellSubscription(subscription.coreProductId, UpsellSubscriptionRequest(subscription.coreProductId)))
        } catch (e: Exception) {
            ResourceState.Error(e)
        }
    }
}
