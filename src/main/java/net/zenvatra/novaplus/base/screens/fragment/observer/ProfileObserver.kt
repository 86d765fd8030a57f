/*
 * Opens the first notice from the user repository's stream while the fragment's view is started,
 * with a collector for each view the fragment creates.
 */
package net.zenvatra.novaplus.base.screens.fragment.observer

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import net.zenvatra.novaplus.navigation.NoticeNavigator
import net.zenvatra.novaplus.user.model.repository.UserRepository

/**
 * While the fragment's view is started, a notice for the user opens the notice screen.
 */
class ProfileObserver(
    private val noticeNavigator: NoticeNavigator,
    private val userRepository: UserRepository
) {
    fun observe(fragment: Fragment) {
        // Each new view owner starts its own coroutine in that view's lifecycleScope, so
        // collection ends with the view, not with the fragment.
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Only the first notice of each emitted list opens, and an empty list opens
                    // nothing.
                    userRepository.noticesStream.collect { notices ->
                        notices.firstOrNull()?.let { noticeNavigator.openNotice(fragment, it) }
                    }
                }
            }
        }
    }
}
