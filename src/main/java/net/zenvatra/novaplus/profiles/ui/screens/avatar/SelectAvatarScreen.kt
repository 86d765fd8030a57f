/*
 * Renders a screen for choosing a profile avatar from titled sections of avatars.
 * SelectAvatarScreen wraps the content in a scaffold whose top bar sends back presses to
 * AvatarActions, and its body shows either the loaded sections or a progress indicator, depending
 * on the resource state. ScreenContent stacks one AvatarsSection per section vertically, and each
 * section lays its avatars out in a horizontal row. A tapped avatar passes unchanged through the
 * onClick lambdas up to actions.onAvatarSelected.
 */
package net.zenvatra.novaplus.profiles.ui.screens.avatar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.base.screens.compose.components.AppBars
import net.zenvatra.novaplus.base.screens.compose.components.Progress as PrimaryProgress
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme as AppTheme
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.domain.state.ResourceState
import net.zenvatra.novaplus.profiles.ui.R
import net.zenvatra.novaplus.user.model.ProfileAvatarsSection

@Composable
fun SelectAvatarScreen(
    state: SelectAvatarContract.ScreenState,
    actions: AvatarActions
) {
    Scaffold(
        topBar = { AppBars.Top(stringResource(R.string.select_avatar_title)) { actions.onBackPressed() } },
        backgroundColor = NovaTheme.colors.background
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentAlignment = Alignment.Center
        ) {
            // Only Success renders the list; every other ResourceState, including any failure,
            // falls through to the spinner, which the Box centres.
            when (val state = state.resourceState) {
                is ResourceState.Success -> ScreenContent(state.data) { actions.onAvatarSelected(it) }
                else -> PrimaryProgress.Primary()
            }
        }
    }
}

@Composable
private fun ScreenContent(
    list: List<ProfileAvatarsSection>,
    onClick: (ProfileAvatarsSection.Avatar) -> Unit
) {
    // Sections sit 24dp apart, and the 15dp vertical padding sits before the first and after the
    // last section, inside the scrollable area.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(vertical = 15.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        // No key is passed, so the list identifies each section by its position.
        items(list) {
            AvatarsSection(it, onClick)
        }
    }
}

@Composable
private fun AvatarsSection(
    section: ProfileAvatarsSection,
    onClick: (ProfileAvatarsSection.Avatar) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = section.title,
            modifier = Modifier
                .padding(horizontal = 15.dp),
            style = NovaTheme.typography.heading.title,
        )
        // Both the title and the row use 15dp horizontal padding, so the title lines up with the
        // first avatar.
        Spacer(modifier = Modifier.height(16.dp))
        LazyRow(
            contentPadding = PaddingValues(horizontal = 15.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            items(section.avatars) {
                AvatarItem(avatar = it, onClick)
            }
        }
    }
}

@Preview
@Composable
private fun Preview() {
    // An empty list gives a LazyColumn with no items, so the preview shows only the themed empty
    // area.
    AppTheme { ScreenContent(emptyList()) {} }
}
