package net.zenvatra.novaplus.base.screens.fragment.observer

import androidx.fragment.app.Fragment
import net.zenvatra.novaplus.base.screens.viewmodel.BaseViewModel2

/**
 * Everything a screen reacts to besides its own data: the view model's error events, the end of
 * the session and notices for the user.
 */
class CompositeEventObserver(
    private val errorHandlingObserver: ErrorHandlingObserver,
    private val screenObserver: ScreenObserver,
    private val profileObserver: ProfileObserver
) {
    fun observe(fragment: Fragment, viewModel: BaseViewModel2) {
        errorHandlingObserver.observeViewLifecycle(fragment, viewModel)
        screenObserver.observe(fragment)
        profileObserver.observe(fragment)
    }
}
