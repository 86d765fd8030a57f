/*
 * Shows the avatar picker and hands the chosen avatar back to the host activity's caller as an
 * activity result. The view model is built by Koin from SelectAvatarArgs stored in the fragment
 * arguments, so the fragment must be created with the bundle from createArgs. Screen state flows
 * from the view model into SelectAvatarScreen, and this fragment receives the screen's user
 * actions through AvatarActions. A picked avatar is stored in the result Intent under a private
 * key, which callers read back through getSelectedAvatar.
 */
package net.zenvatra.novaplus.profiles.ui.screens.avatar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.zenvatra.novaplus.base.screens.fragment.BaseComposeFragment
import net.zenvatra.novaplus.base.screens.fragment.observer.CompositeEventObserver
import net.zenvatra.novaplus.profiles.data.model.ProfileAvatarsFilter
import net.zenvatra.novaplus.user.model.ProfileAvatarsSection
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SelectAvatarFragment : BaseComposeFragment(), AvatarActions {

    companion object {
        const val SELECT_AVATAR_ARGS = "select_avatar_args"

        private const val KEY_SELECTED_ITEM = "selected_avatar"

        /**
         * The args are stored under the same key that the view model factory reads.
         */
        fun createArgs(avatarsFilter: ProfileAvatarsFilter) = bundleOf(
            SELECT_AVATAR_ARGS to SelectAvatarArgs(filter = avatarsFilter)
        )

        /**
         * T is not checked at runtime, so a wrong type only fails where the caller uses the value.
         * The result is null when the Intent has no selected avatar.
         */
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        fun <T> getSelectedAvatar(data: Intent): T? =
            data.getParcelableExtra<Parcelable>(KEY_SELECTED_ITEM) as T?
    }

    @Suppress("DEPRECATION")
    private val viewModel by viewModel<SelectAvatarContract> {
        // requireArguments throws if the fragment was created without arguments.
        parametersOf(requireArguments().getParcelable<SelectAvatarArgs>(SELECT_AVATAR_ARGS))
    }
    private val compositeEventObserver by inject<CompositeEventObserver>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        compositeEventObserver.observe(this, viewModel)
    }

    @Composable
    override fun FragmentContent() {
        val state by viewModel.state.collectAsStateWithLifecycle()
        // While the state is null, nothing is drawn.
        state?.let {
            SelectAvatarScreen(
                state = it,
                actions = this,
            )
        }
    }

    /**
     * Finishes without setResult, so the caller receives RESULT_CANCELED and no avatar.
     */
    override fun onBackPressed() {
        requireActivity().finish()
    }

    override fun onAvatarSelected(avatar: ProfileAvatarsSection.Avatar) = returnSelectedAvatar(avatar)

    private fun returnSelectedAvatar(avatar: ProfileAvatarsSection.Avatar) = with(requireActivity()) {
        // The result must be set before finish() so that it reaches the caller.
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra(KEY_SELECTED_ITEM, avatar)
        );
        finish()
    }
}
