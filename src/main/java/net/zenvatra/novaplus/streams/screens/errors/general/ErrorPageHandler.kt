package net.zenvatra.novaplus.streams.screens.errors.general

import kotlinx.coroutines.flow.Flow
import net.zenvatra.novaplus.streams.screens.errors.container.ErrorContainer
import net.zenvatra.novaplus.streams.screens.errors.navigation.ErrorPage
import net.zenvatra.novaplus.streams.screens.errors.shared.ErrorViewModel

/**
 * Base for error page handlers that serve [ErrorPage.Details] pages.
 */
abstract class ErrorPageHandler : ErrorViewModel(), ErrorPageActions {

    /**
     * Accepts only ErrorPage.Details, the type handlesPage accepts, so callers check handlesPage
     * before narrowing the page.
     */
    abstract fun createState(currentPage: ErrorPage.Details):
            Flow<ErrorContainer>

    override fun content(page: ErrorPage): Flow<ErrorContainer> = createState(page as ErrorPage.Details)

    /**
     * @return true if the given [page] is a [ErrorPage.Details].
     */
    public override fun handlesPage(page: ErrorPage): Boolean {
        // Every other ErrorPage subtype yields false.
        return page is ErrorPage.Details
    }

}
