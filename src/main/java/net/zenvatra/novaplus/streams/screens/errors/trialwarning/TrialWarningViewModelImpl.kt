package net.zenvatra.novaplus.streams.screens.errors.trialwarning

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import net.zenvatra.novaplus.featureFlags.PartnerFeatureFlagCheck
import net.zenvatra.novaplus.streams.screens.errors.container.ErrorContainer
import net.zenvatra.novaplus.streams.screens.errors.navigation.ErrorPage

/**
 * Play uses one of the plan's plays: the sheet closes with the trial confirmed. The offer opens
 * on the web, or, where partners' plans are offered, the plan that the backend named opens on the
 * sheet's upsell page.
 */
class TrialWarningViewModelImpl(private val partnerFeatureFlagCheck: PartnerFeatureFlagCheck) : TrialWarningViewModel() {
    private val isLoading = MutableStateFlow(false)
    private var effect: ErrorContainer.TrialWarningEffect? = null

    override fun content(page: ErrorPage): Flow<ErrorContainer> = effectsFor(page as ErrorPage.TrialWarningPage)

    override fun effectsFor(page: ErrorPage.TrialWarningPage): Flow<ErrorContainer.TrialWarningEffect> = isLoading.map { loading ->
        ErrorContainer.TrialWarningEffect(page.exception, !partnerFeatureFlagCheck(), loading).also { effect = it }
    }

    override fun reloadContent() {
        isLoading.value = false
    }

    override fun onPlayContentClick() {
        isLoading.value = true
        navController?.sendResult(TrialWarningDestination.TrialWarningSuccess)
    }

    override fun onUpsellClick(action: () -> Unit) {
        val subscription = effect?.takeIf { !it.isTelekomAndDisabled }?.upsellSubscription
        if (subscription != null) {
            navController?.navigate(ErrorPage.UpsellPage(subscription))
        } else {
            action()
        }
    }
}
