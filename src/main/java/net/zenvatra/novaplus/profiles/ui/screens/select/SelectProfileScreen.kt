/*
 * Shows the profile picker as a two-column grid with an add tile, plus a button that toggles edit
 * mode. Taps go to onItemClick. Outside edit mode a profile tap goes to the view model; in edit
 * mode, or on the add tile, ProfileNavigator opens the profile form. When the view model reports a
 * selection, the main screen opens in a fresh task at the deep link from the arguments.
 */
package net.zenvatra.novaplus.profiles.ui.screens.select

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil.compose.rememberAsyncImagePainter
import kotlinx.coroutines.launch
import net.zenvatra.novaplus.base.screens.compose.components.Buttons
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.base.screens.fragment.BaseComposeFragment
import net.zenvatra.novaplus.base.screens.fragment.observer.CompositeEventObserver
import net.zenvatra.novaplus.domain.deeplink.DeepLink
import net.zenvatra.novaplus.domain.profiles.Profile2
import net.zenvatra.novaplus.navigation.MainRouter
import net.zenvatra.novaplus.navigation.ProfileNavigator
import net.zenvatra.novaplus.profiles.delegates.SelectProfileObserver
import net.zenvatra.novaplus.profiles.ui.R
import net.zenvatra.novaplus.profiles.ui.screens.select.model.ProfileListItem
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Who is watching: a tap selects the profile (through its PIN where it has one) and opens the main
 * screen at the deep link; in edit mode a tap edits the profile.
 */
class SelectProfileScreen : BaseComposeFragment() {

    private val viewModel: SelectProfileViewModel by viewModel()
    private val compositeEventObserver: CompositeEventObserver by inject()
    private val selectProfileObserver: SelectProfileObserver by inject()
    private val profileNavigator: ProfileNavigator by inject()
    private val mainRouter: MainRouter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        compositeEventObserver.observe(this, viewModel)
        // Attaches SelectProfileObserver to this fragment and view model alongside the event
        // observer.
        selectProfileObserver.setUpObservers(this, viewModel)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collected only while the fragment is started; each selection reported opens the
                // main screen.
                viewModel.profileSelected.collect { openMain() }
            }
        }
    }

    private fun openMain() {
        // The deep link may be null, as when createArgs got null, and it is passed to the router
        // unchanged.
        val deepLink = BundleCompat.getParcelable(requireArguments(), KEY_DEEP_LINK, DeepLink::class.java)
        // NEW_TASK with CLEAR_TASK clears the current task, so going back from the main screen
        // does not return to the picker.
        startActivity(mainRouter.buildIntent(requireContext(), deepLink).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        requireActivity().finish()
    }

    /**
     * The edit check comes first, so in edit mode a profile tap edits rather than selects. Any
     * item that is not a profile, that is the add tile, opens an empty form through a null id.
     */
    private fun onItemClick(item: ProfileListItem, isEditing: Boolean) = when {
        item is ProfileListItem.Profile && isEditing -> profileNavigator.openProfile(requireActivity(), item.profile.id)
        item is ProfileListItem.Profile -> viewModel.onProfileClick(item.profile)
        else -> profileNavigator.openProfile(requireActivity(), null)
    }

    @Composable
    override fun FragmentContent() {
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        // Nothing is drawn while uiState is null.
        state?.let { SelectProfileContent(it, ::onItemClick, viewModel::toggleEditing) }
    }

    companion object {
        private const val KEY_DEEP_LINK = "deep_link"

        fun createArgs(deepLink: DeepLink?) = bundleOf(KEY_DEEP_LINK to deepLink)
    }
}

/**
 * Lays out the title, the grid and the edit toggle. The caller decides what a tap means from the
 * item and the edit flag.
 */
@Composable
private fun SelectProfileContent(
    state: SelectProfileViewModel.UiState,
    onItemClick: (ProfileListItem, Boolean) -> Unit,
    onEditClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        Text(stringResource(R.string.select_profile_title), color = NovaTheme.colors.textPrimary, style = NovaTheme.typography.heading.title)
        // weight(1f) lets the grid take the height left between the title and the button, and it
        // scrolls when the tiles do not fit.
        LazyVerticalGrid(columns = GridCells.Fixed(2), modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // Each tile passes the isEditing value current at this composition together with its
            // item.
            items(state.items) { item ->
                ProfileTile(item, Modifier.clickable { onItemClick(item, state.isEditing) })
            }
        }
        // The label reads done while editing and edit otherwise; a tap toggles the mode in the
        // view model.
        Buttons.Secondary(
            text = stringResource(if (state.isEditing) R.string.select_profile_done else R.string.select_profile_edit),
            onClick = onEditClick,
        )
    }
}

/**
 * Draws one tile. The caller's modifier, with its click handler, is applied before the padding, so
 * the padded area is clickable too.
 */
@Composable
private fun ProfileTile(item: ProfileListItem, modifier: Modifier) {
    Column(modifier = modifier.padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        when (item) {
            is ProfileListItem.Profile -> {
                Image(rememberAsyncImagePainter(item.profile.image.url), contentDescription = null, modifier = Modifier.size(96.dp))
                Text(item.profile.name, color = NovaTheme.colors.textPrimary, style = NovaTheme.typography.body.textStyle)
                // Only PIN-locked profiles get the lock icon.
                if (item.profile.lockType == Profile2.LockType.PIN) {
                    Image(painterResource(R.drawable.ic_lock), contentDescription = null)
                }
            }
            // The add tile has no profile; onItemClick turns a tap on it into an empty form.
            ProfileListItem.AddProfile -> {
                Image(painterResource(R.drawable.ic_add_profile), contentDescription = null, modifier = Modifier.size(96.dp))
                Text(stringResource(R.string.select_profile_add), color = NovaTheme.colors.textPrimary, style = NovaTheme.typography.body.textStyle)
            }
        }
    }
}
