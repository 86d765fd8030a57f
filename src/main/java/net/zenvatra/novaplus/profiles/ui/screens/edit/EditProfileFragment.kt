/*
 * Hosts the profile form of EditProfileViewModel and draws it once its state is ready. The avatar
 * picker and the delete screen are opened as activities for result through two launchers
 * registered when the fragment is constructed. The activity finishes after a save, or after the
 * delete screen returns RESULT_OK. The view model's EditProfileArgs are read from this fragment's
 * arguments under ARGS.
 */
package net.zenvatra.novaplus.profiles.ui.screens.edit

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil.compose.rememberAsyncImagePainter
import kotlinx.coroutines.launch
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.base.screens.compose.components.AppBars
import net.zenvatra.novaplus.base.screens.compose.components.Buttons
import net.zenvatra.novaplus.base.screens.compose.components.Switches
import net.zenvatra.novaplus.base.screens.compose.components.TextFields
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.base.screens.fragment.BaseComposeFragment
import net.zenvatra.novaplus.base.screens.fragment.observer.CompositeEventObserver
import net.zenvatra.novaplus.profiles.data.model.ProfileAvatarsFilter
import net.zenvatra.novaplus.profiles.screens.edit.EditProfileArgs
import net.zenvatra.novaplus.profiles.ui.R
import net.zenvatra.novaplus.profiles.ui.screens.avatar.SelectAvatarFragment
import net.zenvatra.novaplus.profiles.ui.screens.delete.DeleteProfileFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Creates a profile or changes one: name, avatar (picked from the avatars for its kind of profile)
 * and kids profile; a profile that can be deleted has a delete button, which asks first.
 */
class EditProfileFragment : BaseComposeFragment() {

    /**
     * EditProfileRouteImpl stores EditProfileArgs under ARGS; a missing entry gives null here.
     */
    private val viewModel: EditProfileViewModel by viewModel {
        parametersOf(BundleCompat.getParcelable(requireArguments(), ARGS, EditProfileArgs::class.java))
    }
    private val compositeEventObserver: CompositeEventObserver by inject()

    /**
     * Registered as a field so the launcher exists before the fragment is created, as the Activity
     * Result API requires. Only a RESULT_OK result that has data is read. A cancelled picker, or
     * one with no data, leaves the avatar as it was.
     */
    private val avatarPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.takeIf { result.resultCode == Activity.RESULT_OK }
            ?.let { SelectAvatarFragment.getSelectedAvatar<net.zenvatra.novaplus.user.model.ProfileAvatarsSection.Avatar>(it) }
            ?.let(viewModel::onAvatarSelected)
    }

    /**
     * DeleteProfileFragment returns RESULT_OK only after the profile is deleted, so the form for
     * it closes too. Any other result keeps the form open.
     */
    private val deletion = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) requireActivity().finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Wires the view model's shared events to this fragment.
        compositeEventObserver.observe(this, viewModel)
        lifecycleScope.launch {
            // saved replays its last value, so a save that finished while the screen was stopped
            // still closes the activity when it starts again.
            repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.saved.collect { requireActivity().finish() } }
        }
    }

    /**
     * The filter follows the form's kids switch. For example, with the switch on the picker is
     * asked for kids avatars (ProfileAvatarsFilter(true)).
     */
    private fun pickAvatar(isKids: Boolean) = avatarPicker.launch(
        FragmentActivity.createIntent(
            requireContext(),
            fragmentName = SelectAvatarFragment::class.java.name,
            fragmentArgs = SelectAvatarFragment.createArgs(ProfileAvatarsFilter(isKids)),
            provideToolbar = false,
        )
    )

    /**
     * requireNotNull throws if the args hold no profile id. The delete button appears only when
     * canDelete is true, and the view model sets it only from a loaded profile, which needs an id.
     */
    private fun deleteProfile() = deletion.launch(
        FragmentActivity.createIntent(
            requireContext(),
            fragmentName = DeleteProfileFragment::class.java.name,
            fragmentArgs = DeleteProfileFragment.createArgs(requireNotNull(BundleCompat.getParcelable(requireArguments(), ARGS, EditProfileArgs::class.java)?.profileId)),
            provideToolbar = false,
        )
    )

    @Composable
    override fun FragmentContent() {
        val state by viewModel.state.collectAsStateWithLifecycle()
        // State stays null while an existing profile loads, so nothing is drawn until the form is
        // filled.
        val form = state ?: return
        Column(modifier = Modifier.fillMaxSize()) {
            // The back arrow finishes the activity without saving.
            AppBars.Top(stringResource(R.string.edit_profile_title)) { requireActivity().finish() }
            Column(
                modifier = Modifier.padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // With no avatar picked, the painter gets a null URL and the description is empty.
                // A tap opens the picker with the current kids setting.
                Image(
                    painter = rememberAsyncImagePainter(form.avatar?.url),
                    contentDescription = null,
                    modifier = Modifier.size(96.dp)
                        .semantics { contentDescription = form.avatar?.name.orEmpty() }
                        .clickable { pickAvatar(form.isKids) },
                )
                // Every keystroke goes to the view model, which ignores changes while the form is
                // null.
                TextFields.Primary(
                    text = form.name,
                    onValueChange = viewModel::onNameChange,
                    singleLine = true,
                    label = stringResource(R.string.edit_profile_name),
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.edit_profile_kids), color = NovaTheme.colors.textPrimary, modifier = Modifier.weight(1f))
                    // Changing this also changes which avatars the picker offers next time.
                    Switches.Primary(checked = form.isKids, onCheckedChange = viewModel::onKidsChange)
                }
                // Enabled only for a non-blank name, the same check save makes. isSaving shows
                // progress while the request runs.
                Buttons.PrimaryLarge(
                    text = stringResource(R.string.edit_profile_save),
                    onClick = viewModel::save,
                    enabled = form.name.isNotBlank(),
                    isProgress = form.isSaving,
                )
                // Only profiles whose loaded settings allow deletion get this button; a new
                // profile never does.
                if (form.canDelete) {
                    Buttons.Secondary(text = stringResource(R.string.edit_profile_delete), onClick = ::deleteProfile)
                }
            }
        }
    }

    companion object {
        /**
         * Key for the EditProfileArgs, shared by this fragment and EditProfileRouteImpl.
         */
        const val ARGS = "edit_profile_args"
    }
}
