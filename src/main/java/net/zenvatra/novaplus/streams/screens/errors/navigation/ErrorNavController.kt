package net.zenvatra.novaplus.streams.screens.errors.navigation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapNotNull
import net.zenvatra.novaplus.base.screens.navigation.NavigationResult

/**
 * The pages of the error sheet, as a stack: the sheet opens on the page whose result it waits
 * for; a page may open another over it and go back; a result or closing empties the stack.
 */
class ErrorNavController {
    private val stack = MutableStateFlow<List<ErrorPage>>(emptyList())
    private val resultListeners = mutableMapOf<ErrorPage, (NavigationResult) -> Unit>()

    fun pageStack(): Flow<List<ErrorPage>> = stack

    fun currentPage(): Flow<ErrorPage> = stack.mapNotNull { it.lastOrNull() }

    /** Opens on [page] when nothing is open; a result sent while it is open goes to [listener]. */
    fun setOnResultListener(page: ErrorPage, listener: (NavigationResult) -> Unit) {
        resultListeners[page] = listener
        if (stack.value.isEmpty()) stack.value = listOf(page)
    }

    fun navigate(page: ErrorPage) {
        stack.value = stack.value + page
    }

    fun navigateBack() {
        stack.value = stack.value.dropLast(1)
    }

    /** Hands [result] to the first page's listener, and closes. */
    fun sendResult(result: NavigationResult) {
        stack.value.firstOrNull()?.let { resultListeners[it] }?.invoke(result)
        close()
    }

    fun close() {
        stack.value = emptyList()
    }
}
