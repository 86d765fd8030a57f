/*
 * Base ViewModel that forwards ErrorHandler calls to the given handler, or a default one, and adds
 * helpers that launch coroutines whose failures reach that handler and that share flows as
 * StateFlows.
 */
package net.zenvatra.novaplus.base.screens.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

open class BaseViewModel(protected val errorHandler: ErrorHandler = DefaultErrorHandler()) :
    ViewModel(),
    ErrorHandler by errorHandler {

    /**
     * The returned Job lets callers cancel or join the work, and passing another scope ties the
     * work to that scope's lifetime.
     */
    protected fun launchWithErrorHandling(
        scope: CoroutineScope = viewModelScope,
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): Job =
        scope.launch(context) {
            // Anything thrown by block, except cancellation, goes to handleError instead of propagating to the scope.
            try {
                block()
            } catch (e: CancellationException) {
                // Rethrowing keeps cancellation working, because the Throwable branch would
                // otherwise report a normal cancellation as an error.
                throw e
            } catch (e: Throwable) {
                handleError(e)
            }
        }

    // Shares the flow in viewModelScope, starting on first subscriber.
    protected fun <T> Flow<T>.toStateFlow(initial: T): StateFlow<T> =
        stateIn(viewModelScope, SharingStarted.Lazily, initial)
}
