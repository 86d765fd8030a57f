/*
 * Serves detail error pages by emitting a single fixed state copied from the page, and closes by
 * navigating back; reloading does nothing.
 */
package net.zenvatra.novaplus.streams.screens.errors.general

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import net.zenvatra.novaplus.streams.screens.errors.container.ErrorContainer
import net.zenvatra.novaplus.streams.screens.errors.navigation.ErrorPage

/**
 * [ErrorPageHandler] that shows the details of the current [ErrorPage.Details]
 * and closes by navigating back.
 */
class GeneralErrorPageHandler : ErrorPageHandler() {

    /**
     * flowOf emits this one container and then completes, so the state never updates afterwards.
     */
    override fun createState(currentPage: ErrorPage.Details): Flow<ErrorContainer> =
        flowOf(
            ErrorContainer.ErrorContainerState(
                currentPage.errorData,
                currentPage.title,
                currentPage.message
            )
        )

    override fun reloadContent() {
        // NOOP
    }

    override fun onGeneralErrorButtonClick() {
        // When navController is null, the click does nothing.
        super.navController?.navigateBack()
    }

}
