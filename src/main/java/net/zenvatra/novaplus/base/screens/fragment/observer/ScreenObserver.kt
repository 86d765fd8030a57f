/*
 * Watches the session manager's events while the fragment's view is started and sends the user to
 * login once the session expires. It hooks into each new view's lifecycle, as ProfileObserver
 * does.
 */
package net.zenvatra.novaplus.base.screens.fragment.observer

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import net.zenvatra.novaplus.domain.SessionManager2
import net.zenvatra.novaplus.navigation.LoginNavigator

/**
 * While the fragment's view is started, an expired session sends the user to the login screen
 * over a new task.
 */
class ScreenObserver(
    private val loginNavigator: LoginNavigator,
    private val sessionManager: SessionManager2
) {
    fun observe(fragment: Fragment) {
        // Keyed to the view lifecycle owner, so a recreated view gets a fresh collector.
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner ->
            owner.lifecycleScope.launch {
                // Collection stops when the view falls below STARTED and restarts when it is
                // started again.
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Only SESSION_EXPIRED acts, and every other session event is ignored.
                    sessionManager.sessionEvents.collect { event ->
                        if (event == SessionManager2.SessionEvent.SESSION_EXPIRED) {
                            loginNavigator.openLoginFromFragment(fragment, LoginNavigator.NavigationMode.NewTask)
                        }
                    }
                }
            }
        }
    }
}
