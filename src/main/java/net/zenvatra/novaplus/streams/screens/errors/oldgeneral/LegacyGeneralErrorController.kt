/*
 * Maps an error page to a single ErrorPageState and turns back and retry into navigation requests.
 * Both requests go through a nullable navigationController, so they do nothing while it is unset.
 */
package net.zenvatra.novaplus.streams.screens.errors.oldgeneral

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import net.zenvatra.novaplus.streams.screens.errors.container.ErrorContainer
import net.zenvatra.novaplus.streams.screens.errors.navigation.ErrorPage

@Deprecated("Use GeneralErrorModalControllerImpl from general package")
class LegacyGeneralErrorController : GeneralErrorController() {

    override fun onAttach() {}

    override fun onBack() {
        navigationController?.navigate(NavigationTarget.BackTarget)
    }

    /**
     * Emits exactly one state and then completes, copying the five page fields unchanged.
     */
    override fun mapPage(currentPage: ErrorPage.ErrorPage): Flow<ErrorContainer> {
        return flowOf(
            ErrorContainer.ErrorPageState(
                title = currentPage.title,
                message = currentPage.message,
                icon = currentPage.icon,
                buttonText = currentPage.buttonText,
                errorCode = currentPage.errorCode,
            )
        )
    }

    /**
     * Retry is handled only by navigating to RetryTarget.
     */
    override fun onRetry() {
        navigationController?.navigate(NavigationTarget.RetryTarget)
    }
}
