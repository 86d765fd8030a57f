/*
 * An 80 dp avatar image that is loaded from the avatar's URL and hands the avatar to onClick when
 * tapped.
 */
package net.zenvatra.novaplus.profiles.ui.screens.avatar

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import net.zenvatra.novaplus.user.model.ProfileAvatarsSection

@Composable
fun AvatarItem(avatar: ProfileAvatarsSection.Avatar, onClick: (ProfileAvatarsSection.Avatar) -> Unit) {
    // The Image's own description is null and the name is set through semantics instead, so
    // accessibility services read the avatar's name.
    Image(
        painter = rememberAsyncImagePainter(avatar.url),
        contentDescription = null,
        modifier = Modifier.size(80.dp).semantics { contentDescription = avatar.name }.clickable { onClick(avatar) },
    )
}
