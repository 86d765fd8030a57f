package net.zenvatra.novaplus.base.screens.fragment.observer

import androidx.fragment.app.Fragment
import net.zenvatra.novaplus.base.screens.viewmodel.BaseViewModel2

/**
 * The error events of a view model and the end of the session, for screens that need no notices.
 */
class ErrorAndLogoutObserver(
    private val errorHandlingObserver: ErrorHandlingObserver,
    private val screenObserver: ScreenObserver
) {
    fun observe(fragment: Fragment, viewModel: BaseViewModel2) {
        errorHandlingObserver.observeViewLifecycle(fragment, viewModel)
        screenObserver.observe(fragment)
    }
}
