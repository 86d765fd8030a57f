/*
 * Hosts the Compose screen for leaving the kids profile, drawing it from the view model's state
 * and handling its two actions: opening profiles through the deep-link navigator and closing this
 * stack, or just finishing the activity.
 */
package net.zenvatra.novaplus.profiles.ui.screens.leavekids

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.zenvatra.novaplus.base.screens.fragment.BaseComposeFragment
import net.zenvatra.novaplus.navigation.DeepLinkNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LeaveKidsProfileFragment : BaseComposeFragment(), LeaveKidsActions {

    private val viewModel: LeaveKidsViewModel by viewModel()
    private val profilesRoute: DeepLinkNavigator by inject()

    @Composable
    override fun FragmentContent() {
        val state by viewModel.state.collectAsStateWithLifecycle()
        // Nothing is drawn while state is null.
        state?.let { LeaveKidsProfileScreen(state = it, actions = this) }
    }

    override fun navigateToProfilesAndClearTask() {
        val act = requireActivity()
        profilesRoute.navigate(act, null)
        // The profiles route starts before finishAffinity closes this activity and the
        // same-affinity ones beneath it.
        act.finishAffinity()
    }

    override fun finishActivity() {
        requireActivity().finish()
    }
}
