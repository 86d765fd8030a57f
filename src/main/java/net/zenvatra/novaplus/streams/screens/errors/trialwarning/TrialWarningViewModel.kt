/*
 * Narrows the shared error page model to trial warning pages and defines the navigation result
 * this flow reports when the warning succeeds.
 */
package net.zenvatra.novaplus.streams.screens.errors.trialwarning

import android.content.Intent
import net.zenvatra.novaplus.base.screens.navigation.NavigationResult
import net.zenvatra.novaplus.streams.screens.errors.container.ErrorContainer
import net.zenvatra.novaplus.streams.screens.errors.navigation.ErrorPage
import net.zenvatra.novaplus.streams.screens.errors.shared.ErrorViewModel
import kotlinx.coroutines.flow.Flow

abstract class TrialWarningViewModel : ErrorViewModel(), TrialWarningCallbacks {
    override fun handlesPage(page: ErrorPage): Boolean = page is ErrorPage.TrialWarningPage
    abstract fun effectsFor(page: ErrorPage.TrialWarningPage): Flow<ErrorContainer.TrialWarningEffect>

    sealed interface TrialWarningDestination : NavigationResult {
        // The result carries no Intent, so a receiver can go only by the result code.
        override val data: Intent?
            get() = null

        object TrialWarningSuccess : TrialWarningDestination {
            /**
             * Fixed code that a receiver matches to recognise a successful trial warning.
             */
            override val resultCode: Int = 8012
        }
    }
}
