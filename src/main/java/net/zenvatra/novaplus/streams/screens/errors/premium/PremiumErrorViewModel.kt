/*
 * Narrows the shared error page model to premium pages, so its content flows only while a
 * PremiumPage tops the sheet's stack.
 */
package net.zenvatra.novaplus.streams.screens.errors.premium

import net.zenvatra.novaplus.streams.screens.errors.container.ErrorContainer
import net.zenvatra.novaplus.streams.screens.errors.navigation.ErrorPage
import net.zenvatra.novaplus.streams.screens.errors.shared.ErrorViewModel
import kotlinx.coroutines.flow.Flow

abstract class PremiumErrorViewModel : ErrorViewModel(), PremiumErrorActions {
    override fun handlesPage(page: ErrorPage): Boolean = page is ErrorPage.PremiumPage

    /**
     * Subclasses supply the effects for the already narrowed premium page type.
     */
    abstract fun effectsFor(page: ErrorPage.PremiumPage): Flow<ErrorContainer.PremiumEffect>
}
