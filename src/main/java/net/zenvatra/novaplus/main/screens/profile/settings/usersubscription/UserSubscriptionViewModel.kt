/*
 * Loads the account's subscriptions into a StateFlow of UiState and handles subscribing to the
 * promoted plan. load sets Loading and then Success or Error, so each retry shows the spinner
 * first. subscribe stores the backend's error answer in the state, where the screen shows it, and
 * then reloads. confirm and dismiss both clear that answer.
 */
package net.zenvatra.novaplus.main.screens.profile.settings.usersubscription

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import net.zenvatra.novaplus.base.screens.viewmodel.BaseViewModel2
import net.zenvatra.novaplus.domain.UpsellSubscription
import net.zenvatra.novaplus.domain.UserSubscriptions
import net.zenvatra.novaplus.domain.state.ResourceState
import net.zenvatra.novaplus.networking.model.request.UpsellSubscriptionRequest
import net.zenvatra.novaplus.user.model.repository.subscription.SubscriptionRepository

/**
 * The account's plan and the plans it can take; [subscribe] takes the promoted plan, and the
 * backend's answer to it stays shown until it is confirmed or dismissed.
 */
class UserSubscriptionViewModel(private val subscriptionRepository: SubscriptionRepository) : BaseViewModel2() {

    data class UiState(
        val subscriptions: ResourceState<UserSubscriptions> = ResourceState.Loading,
        val subscribeAnswer: UpsellSubscription.Error? = null,
    )

    private val state = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = state

    init {
        load()
    }

    fun retry() {
        load()
    }

    fun subscribe() {
        launch {
            // Does nothing unless the plans have loaded and include a promoted plan.
            val promo = (state.value.subscriptions as? ResourceState.Success)?.data?.promoSubscription ?: return@launch
            val answer = subscriptionRepository.upsellSubscription(promo.coreProductId, UpsellSubscriptionRequest(promo.coreProductId))
            // A null status or error leaves subscribeAnswer null, and no dialog appears.
            state.update { it.copy(subscribeAnswer = answer.status?.error) }
            // Reloads after storing the answer, so the plans are fetched again whatever the answer
            // was.
            load()
        }
    }

    fun confirm() = dismiss()

    fun dismiss() = state.update { it.copy(subscribeAnswer = null) }

    private fun load() = launch {
        state.update { it.copy(subscriptions = ResourceState.Loading) }
        val subscriptions = try {
            ResourceState.Success(subscriptionRepository.fetchUserSubscriptions())
        } catch (e: Exception) {
            ResourceState.Error(e)
        }
        state.update { it.copy(subscriptions = subscriptions) }
    }
}
