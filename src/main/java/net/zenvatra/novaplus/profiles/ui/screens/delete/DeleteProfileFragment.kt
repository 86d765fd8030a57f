/*
 * Hosts the delete question from DeleteProfileUi and relays the close and confirm taps to it. The
 * profile id comes from arguments built with createArgs. When the view model reports the deletion,
 * the activity ends with RESULT_OK.
 */
package net.zenvatra.novaplus.profiles.ui.screens.delete

import android.app.Activity
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import net.zenvatra.novaplus.base.screens.fragment.BaseComposeFragment
import net.zenvatra.novaplus.base.screens.fragment.observer.CompositeEventObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Asks before the profile is deleted; it ends with RESULT_OK once it is.
 */
class DeleteProfileFragment : BaseComposeFragment(), DeleteProfileActions {

    /**
     * The id becomes the view model's first parameter. Arguments not made with createArgs give
     * null here.
     */
    private val viewModel: DeleteProfileUi by viewModel { parametersOf(requireArguments().getString(KEY_PROFILE_ID)) }
    private val compositeEventObserver: CompositeEventObserver by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        compositeEventObserver.observe(this, viewModel)
        lifecycleScope.launch {
            // Collects only while the fragment is started. Because deleted replays its one value,
            // a deletion that finished while stopped still closes the screen once it starts again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.deleted.collect {
                    // RESULT_OK lets EditProfileFragment's deletion launcher close the profile
                    // form as well.
                    requireActivity().setResult(Activity.RESULT_OK)
                    requireActivity().finish()
                }
            }
        }
    }

    /**
     * Closing sets no result, so the caller keeps its screen open.
     */
    override fun onCloseClick() = requireActivity().finish()

    override fun onConfirmClick() = viewModel.confirm()

    @Composable
    override fun FragmentContent() {
        val state by viewModel.state.collectAsStateWithLifecycle()
        DeleteProfileScreen(state, this)
    }

    companion object {
        private const val KEY_PROFILE_ID = "profile_id"

        /**
         * The single source of the argument that the view model is built from.
         */
        fun createArgs(profileId: String) = bundleOf(KEY_PROFILE_ID to profileId)
    }
}
