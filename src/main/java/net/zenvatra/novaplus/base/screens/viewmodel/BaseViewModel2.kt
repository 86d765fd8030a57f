package net.zenvatra.novaplus.base.screens.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * A view model whose failures become the events of its error handler.
 */
open class BaseViewModel2(errorHandler: ErrorHandler = DefaultErrorHandler()) : BaseViewModel(errorHandler) {

    /** Runs block in the view model's scope; what it throws goes to handleError. */
    protected fun launch(block: suspend CoroutineScope.() -> Unit): Job = launchWithErrorHandling(block = block)
}
