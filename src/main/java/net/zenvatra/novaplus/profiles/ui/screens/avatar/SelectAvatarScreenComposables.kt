/*
 * Builds SelectAvatarScreen from a hand-made ScreenState instead of the view model, so the layout
 * can be rendered on its own.
 */
package net.zenvatra.novaplus.profiles.ui.screens.avatar

import androidx.compose.runtime.Composable
import net.zenvatra.novaplus.domain.state.ResourceState
import net.zenvatra.novaplus.user.model.ProfileAvatarsSection
import net.zenvatra.novaplus.user.model.ProfileAvatarsSection.Avatar

private object SelectAvatarScreenComposables {

    // Sample content: one section holding a single avatar, with no-op actions.
    val selectAvatarScreenContent = @Composable {
        val state = SelectAvatarContract.ScreenState(
            resourceState = ResourceState.Success(
                data = listOf(
                    ProfileAvatarsSection(
                        group = "1",
                        title = "Section 1",
                        avatars = listOf(
                            Avatar(
                                name = "1",
                                url = "https://picsum.photos/200",
                            )
                        )
                    )
                )
            )
        )

        SelectAvatarScreen(
            state = state,
            actions = object : AvatarActions {
                override fun onBackPressed() = Unit
                override fun onAvatarSelected(avatar: Avatar) = Unit
            }
        )
    }
}
