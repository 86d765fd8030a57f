/*
 * Narrows the shared error page model to upsell pages, so its contentStream forwards content only
 * while an UpsellPage tops the stack. It also takes on the subscription upsell callbacks.
 */
package net.zenvatra.novaplus.streams.screens.errors.upsell

import net.zenvatra.novaplus.streams.screens.errors.container.ErrorContainer
import net.zenvatra.novaplus.streams.screens.errors.navigation.ErrorPage
import net.zenvatra.novaplus.streams.screens.errors.shared.ErrorViewModel
import net.zenvatra.novaplus.subscription.screens.upsell.SubscriptionUpsellCallbacks
import kotlinx.coroutines.flow.Flow

abstract class UpsellErrorViewModel : ErrorViewModel() , SubscriptionUpsellCallbacks {
    override fun handlesPage(page: ErrorPage): Boolean = page is ErrorPage.UpsellPage
    abstract fun effectsFor(page: ErrorPage.UpsellPage): Flow<ErrorContainer.UpsellEffect>
}
