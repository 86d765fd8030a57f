/*
 * Shows the screen for leaving a kids profile: a title, the current profile's picture and name,
 * and two buttons. LeaveKidsProfileScreen reads only state.profile and passes each button's click
 * straight to a LeaveKidsActions method, so all navigation is handled by whoever implements those
 * actions. Header loads the picture asynchronously from the profile's image URL with Coil.
 */
package net.zenvatra.novaplus.profiles.ui.screens.leavekids

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import net.zenvatra.novaplus.base.screens.compose.components.Buttons
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.domain.profiles.Profile2
import net.zenvatra.novaplus.profiles.ui.R

@Composable
fun LeaveKidsProfileScreen(
    state: LeaveKidsState,
    actions: LeaveKidsActions,
) {
    // The Scaffold padding is applied before verticalScroll so content stays clear of the
    // scaffold's insets, while the inner 16dp padding sits inside the scroll and moves with the
    // content.
    Scaffold(
        backgroundColor = NovaTheme.colors.background
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(100.dp))
            Header(state.profile)
            Spacer(modifier = Modifier.weight(1f))
            // The leave button calls navigateToProfilesAndClearTask, and the close button calls
            // finishActivity; the screen itself holds no navigation logic.
            Buttons.PrimaryLarge(
                text = stringResource(R.string.leave_kids_profile_leave_btn),
                onClick = actions::navigateToProfilesAndClearTask
            )
            Spacer(modifier = Modifier.height(20.dp))
            Buttons.Secondary(
                text = stringResource(R.string.leave_kids_profile_close_btn),
                onClick = actions::finishActivity
            )
        }
    }
}

@Composable
private fun Header(profile: Profile2) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.leave_kids_profile_title),
            style = NovaTheme.typography.heading.title,
        )

        Spacer(modifier = Modifier.height(32.dp))

        // Modifier order sets the frame. The 8dp-rounded surface background is drawn first, the
        // 4dp padding exposes it as a border, and the clip rounds only the image. Because size
        // comes last, the image is 100dp and the whole box is 100 + 2×4 = 108dp.
        Box(
            modifier = Modifier
                .background(
                    color = NovaTheme.colors.surface,
                    shape = RoundedCornerShape(8.dp),
                )
                .padding(4.dp)
                .clip(RoundedCornerShape(4.dp))
                .size(100.dp),
        ) {
            // contentDescription is null, so accessibility services skip the picture; the name
            // text below identifies the profile. Crop fills the square and cuts off any overflow.
            Image(
                painter = rememberAsyncImagePainter(profile.image.url),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = profile.name,
            style = NovaTheme.typography.heading.medium,
        )
    }
}

/**
 * Uses a sample kids profile and actions that do nothing, so it needs no view model.
 */
@Composable
@Preview
private fun Preview() {
    NovaTheme {
        LeaveKidsProfileScreen(
            state = LeaveKidsState(previewProfile),
            actions = object : LeaveKidsActions { override fun navigateToProfilesAndClearTask() {}; override fun finishActivity() {} },
        )
    }
}

/**
 * The arguments are positional and follow Profile2's constructor order, so any change to that
 * constructor must be mirrored here.
 */
private val previewProfile = Profile2(
    "1", Profile2.Image("1", ""), false, "Jan", true, null, Profile2.LockType.NONE, null, null, Profile2.Settings(null, null, null, null, 7, null),
)
