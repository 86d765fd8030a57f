/*
 * Base for one page shown inside an error sheet. Once a nav controller is bound, contentStream
 * follows the top of that controller's page stack and forwards content only for pages this model
 * claims through handlesPage. bindNavController must run before contentStream emits anything, and
 * attach must run before launchInSheet does any work, because both read state that starts as null.
 */
package net.zenvatra.novaplus.streams.screens.errors.shared

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import net.zenvatra.novaplus.base.screens.viewmodel.BaseViewModel
import net.zenvatra.novaplus.base.screens.viewmodel.ErrorHandler
import net.zenvatra.novaplus.streams.screens.errors.container.ErrorContainer
import net.zenvatra.novaplus.streams.screens.errors.navigation.ErrorNavController
import net.zenvatra.novaplus.streams.screens.errors.navigation.ErrorPage

abstract class ErrorViewModel : BaseViewModel() {
    /**
     * Setting this field directly does not feed contentStream; only bindNavController updates the
     * flow behind it.
     */
    var navController: ErrorNavController? = null

    abstract fun handlesPage(page: ErrorPage): Boolean
    abstract fun reloadContent()

    open fun onPageSelected(page: ErrorPage) {
        // Default: no-op. Override in your ViewModel if needed.
    }

    fun bindNavController(navController: ErrorNavController) {
        this.navController = navController
        boundNavController.value = navController
    }

    /**
     * Starts as null, so contentStream stays silent until a bind. A later bind restarts the stack
     * subscription through flatMapLatest.
     */
    private val boundNavController = MutableStateFlow<ErrorNavController?>(null)
    private var attachedScope: CoroutineScope? = null
    private var attachedErrorHandler: ErrorHandler? = null

    /** The state of this page while it is the sheet's current page, and the idle state once the sheet closes. */
    val contentStream: Flow<ErrorContainer> = boundNavController.filterNotNull()
        .flatMapLatest { it.pageStack() }
        .dropWhile { it.isEmpty() }
        .map { it.lastOrNull() }
        .distinctUntilChanged()
        .flatMapLatest { page ->
            when {
                // An empty stack after pages were shown maps to null and becomes IdleState.
                // Leading empty stacks were dropped earlier, so idle is not reported before any
                // page opened.
                page == null -> flowOf(ErrorContainer.IdleState)
                // While the top page stays the same, distinctUntilChanged keeps this content flow
                // running. A different, unclaimed page yields emptyFlow, which cancels this page's
                // content without emitting.
                handlesPage(page) -> content(page)
                else -> emptyFlow()
            }
        }

    protected abstract fun content(page: ErrorPage): Flow<ErrorContainer>

    /** The page works in the sheet's [scope], and its failures go to the sheet's [errorHandler]. */
    fun attach(scope: CoroutineScope, errorHandler: ErrorHandler) {
        attachedScope = scope
        attachedErrorHandler = errorHandler
    }

    protected fun launchInSheet(block: suspend CoroutineScope.() -> Unit) {
        // Without a prior attach, the block is never launched.
        attachedScope?.launch {
            try {
                block()
            } catch (e: Exception) {
                // Cancellation is rethrown so the sheet scope can stop the block; any other
                // Exception goes to the handler given to attach.
                if (e is kotlinx.coroutines.CancellationException) throw e
                attachedErrorHandler?.handleError(e)
            }
        }
    }
}
