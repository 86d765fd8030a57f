/*
 * Renders the upcoming-shows screen from a ResourceState as a pull-to-refresh list of cards, each
 * with a preview image, an optional play button, a title with a favorite toggle, rating icons and
 * genre chips. UpcomingShowsScreen unpacks the state and passes the show list to ScreenContent.
 * ScreenContent builds one UpcomingShowCard per show, and each card splits into ShowPreview and
 * ShowDetails, then ShowTitle, ShowTags, ShowDescriptors and GenresLayout. Every click goes to the
 * single UpcomingShowsActions passed down the tree. The descriptorsEnabled flag decides whether
 * the genre chips sit beside the rating icons or on their own line below them.
 */
package net.zenvatra.novaplus.main.screens.upcoming

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import net.zenvatra.novaplus.base.screens.compose.components.AppBars
import net.zenvatra.novaplus.base.screens.compose.components.Layouts
import net.zenvatra.novaplus.base.screens.compose.components.Loaders
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.domain.AgeRating
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.Descriptor
import net.zenvatra.novaplus.domain.hasDetail
import net.zenvatra.novaplus.domain.state.ResourceState
import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.main.model.UpcomingShow
import net.zenvatra.novaplus.streams.model.PlayerStream

/**
 * Width divided by height for the preview image, so a 340dp-wide card gives a preview about 200dp
 * tall.
 */
private const val IMAGE_ASPECT_RATIO = 1.7f

@Composable
internal fun UpcomingShowsScreen(
    state: ResourceState<UpcomingShowsState>,
    actions: UpcomingShowsActions,
) {
    Column(
        modifier = Modifier
            .background(NovaTheme.colors.background)
            .statusBarsPadding()
    ) {
        AppBars.Top(text = stringResource(id = R.string.upcoming_title))
        // Success and LoadingPlaceholder both carry a state value, so a refresh can keep showing
        // the list it already has. Any other state yields null.
        val upcomingState = when (state) {
            is ResourceState.Success -> state.value
            is ResourceState.LoadingPlaceholder -> state.value
            else -> null
        }
        val shows = upcomingState?.shows.orEmpty()
        // Both data states render the same list. LoadingPlaceholder turns the refresh spinner on
        // and forces descriptorsEnabled to false. Empty shows a full loader overlay, and any other
        // state draws nothing under the app bar.
        when (state) {
            is ResourceState.Success, is ResourceState.LoadingPlaceholder ->
                ScreenContent(
                    descriptorsEnabled = state is ResourceState.Success && state.value.descriptorsEnabled,
                    shows = shows,
                    isRefreshing = state is ResourceState.LoadingPlaceholder,
                    actions = actions,
                )

            ResourceState.Empty -> Loaders.LoaderOverlay()

            else -> {}
        }
    }
}

@Composable
private fun ScreenContent(
    descriptorsEnabled: Boolean,
    shows: List<UpcomingShow>,
    isRefreshing: Boolean,
    actions: UpcomingShowsActions,
) {
    // The pull gesture calls onPullToRefresh, while isRefreshing, which comes from the caller's
    // state, decides whether the spinner stays visible.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, actions::onPullToRefresh)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState)
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // Items are keyed by content id, so each id must be unique within the list, because
            // LazyColumn rejects duplicate keys.
            items(shows, key = { it.content.id }) { show ->
                UpcomingShowCard(show = show, descriptorsEnabled = descriptorsEnabled, actions = actions)
            }
        }
        // The placeholder sits on top of the list inside the same Box, so it also appears during a
        // refresh that has no shows yet.
        if (shows.isEmpty()) {
            NoItemsPlaceholder(modifier = Modifier.align(Alignment.Center))
        }
        // The indicator is declared last so it draws above both the list and the placeholder.
        PullRefreshIndicator(refreshing = isRefreshing, state = pullRefreshState, modifier = Modifier.align(Alignment.TopCenter))
    }
}

@Composable
private fun UpcomingShowCard(
    show: UpcomingShow,
    descriptorsEnabled: Boolean,
    actions: UpcomingShowsActions,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The play action fires only when the preview stream and its content are both non-null.
        // Otherwise the let call skips it.
        ShowPreview(show.imageUrl, show.previewStream, onPlayClick = { show.previewStream?.content?.let(actions::onPlayClick) })

        Spacer(modifier = Modifier.height(16.dp))

        ShowDetails(show.content, actions, descriptorsEnabled, Modifier.padding(horizontal = 24.dp))
    }
}

@Composable
private fun ShowPreview(
    imageUrl: String,
    previewStream: PlayerStream?,
    onPlayClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(IMAGE_ASPECT_RATIO),
        contentAlignment = Alignment.Center
    ) {
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // The gradient overlay covers the whole image and darkens it toward the bottom, where the
        // card text begins.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxSize()
                .background(getPreviewGradient())
        )
        // The play icon appears only when the show has a preview stream, which matches the null
        // check made in the click handler.
        if (previewStream != null) {
            Image(
                painter = painterResource(id = R.drawable.ic_play),
                contentDescription = null,
                modifier = Modifier
                    .size(48.dp)
                    .clickable(onClick = onPlayClick)
            )
        }
    }
}

@Composable
private fun ShowDetails(
    content: Content,
    actions: UpcomingShowsActions,
    descriptorsEnabled: Boolean,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        // The teaser and the spacer after it appear together, so a show without teaserText1 leaves
        // no 12dp gap.
        content.teaserText1?.let {
            ShowTeaser(it)
            Spacer(modifier = Modifier.height(12.dp))
        }
        ShowTitle(content, onToggleFavoriteClick = { actions.onFavoriteClick(content) }, onTitleClick = { actions.onTitleClick(content) })
        Spacer(modifier = Modifier.height(16.dp))
        ShowTags(content, descriptorsEnabled)
        Spacer(modifier = Modifier.height(20.dp))
        // A null description becomes empty text. The text opens the detail only when
        // content.hasDetail is true, and it uses the same action as the title.
        Text(
            text = content.description ?: "",
            modifier = Modifier.clickable(enabled = content.hasDetail, onClick = { actions.onTitleClick(content) }),
            color = NovaTheme.colors.textPrimary.copy(alpha = 0.9f),
            style = NovaTheme.typography.body.large,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis,
        )

        Spacer(modifier = Modifier.height(24.dp))
    }
}

@Composable
private fun ShowTitle(
    content: Content,
    onToggleFavoriteClick: () -> Unit,
    onTitleClick: () -> Unit,
) {
    Row {
        Text(
            text = content.title,
            modifier = Modifier
                .weight(1f)
                .clickable(enabled = content.hasDetail, onClick = onTitleClick),
            fontSize = 28.sp,
            lineHeight = 36.sp,
            style = NovaTheme.typography.heading.large,
        )

        Spacer(modifier = Modifier.width(30.dp))

        // isFavorite can be null, and null is drawn the same as not favorite.
        val favoriteDrawable = if (content.isFavorite == true) {
            R.drawable.ic_favorite_small_checked
        } else {
            R.drawable.ic_favorite_small
        }

        Image(
            painter = painterResource(id = favoriteDrawable),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 12.dp)
                .clickable(onClick = onToggleFavoriteClick)
        )
    }
}

@Composable
private fun ShowTeaser(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .background(NovaTheme.colors.surface, RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        style = NovaTheme.typography.label.bold
    )
}

@Composable
private fun ShowTags(
    content: Content,
    descriptorsEnabled: Boolean,
) {
    Column {
        // Max intrinsic height lets the separator's fillMaxHeight match the tallest item in the
        // row instead of stretching without limit.
        Row(
            modifier = Modifier.height(IntrinsicSize.Max),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = content.subtitle ?: "",
                style = NovaTheme.typography.subtitle1
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The separator and its spacer appear only if ShowDescriptors will draw something
            // after them.
            if (content.ageRating != null || content.descriptors.isNotEmpty()) {
                // Vertical separator between the subtitle and the rating icons
                Box(
                    modifier = Modifier
                        .background(NovaTheme.colors.divider)
                        .width(1.dp)
                        .fillMaxHeight()
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            ShowDescriptors(content.ageRating, content.descriptors)

            // When descriptors are disabled, the genre chips follow the rating icons on the same
            // row.
            if (!descriptorsEnabled) {
                Spacer(modifier = Modifier.width(8.dp))
                GenresLayout(content)
            }
        }
        if (descriptorsEnabled) {
            Spacer(modifier = Modifier.height(12.dp))
            GenresLayout(content)
        }
    }
}

/**
 * The age rating's code is loaded as an image URL, and a null code falls back to the rating name
 * as text. The spacer after the rating appears only if descriptors follow, and every descriptor
 * icon gets a trailing 8dp spacer. For example, a rating with a code plus two descriptors draws
 * icon, 8dp, icon, 8dp, icon, 8dp.
 */
@Composable
fun ShowDescriptors(ageRating: AgeRating?, descriptors: List<Descriptor>) {
    ageRating?.let {
        val imageUrl = it.code
        if (imageUrl == null) {
            Text(text = it.name, color = NovaTheme.colors.textSecondary, style = NovaTheme.typography.subtitle1)
        } else {
            IconImage(imageUrl)
        }
        if (descriptors.isNotEmpty()) {
            Spacer(modifier = Modifier.width(8.dp))
        }
    }
    descriptors.forEach {
        IconImage(it.value)
        Spacer(modifier = Modifier.width(8.dp))
    }
}

@Composable
private fun IconImage(url: String) {
    // Each rating or descriptor icon is drawn as a 14dp circle loaded from the given URL.
    AsyncImage(model = url, contentDescription = null, modifier = Modifier.size(14.dp).clip(CircleShape))
}

@Composable
private fun GenresLayout(content: Content) {
    // The chip row is shifted 8dp to the left of its slot, in both the inline placement and the
    // separate-line placement.
    Layouts.SingleLineRow(modifier = Modifier.fillMaxWidth().offset(x = (-8).dp)) {
        // Each genre string becomes one bordered chip, and the chips are laid out in list order.
        content.genres.forEach {
            Text(
                text = it,
                modifier = Modifier
                    .border(1.dp, NovaTheme.colors.border, RoundedCornerShape(8.dp))
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                style = NovaTheme.typography.caption.regular,
            )
        }
    }
}

@Composable
private fun NoItemsPlaceholder(modifier: Modifier = Modifier) {
    // An empty list shows the basic error message string, not a dedicated empty-list text.
    Text(
        text = stringResource(R.string.basic_error_message),
        modifier = modifier.padding(32.dp),
        style = NovaTheme.typography.body.medium
    )
}

@Composable
private fun getPreviewGradient(): Brush {
    val background = NovaTheme.colors.background
    // The stops run from 5% background opacity at the top, to 60% at 85% of the height, to fully
    // opaque at the bottom edge.
    return Brush.verticalGradient(
        0.0f to background.copy(alpha = 0.05f),
        0.85f to background.copy(alpha = 0.6f),
        1f to background
    )
}

@Preview
@Composable
private fun Preview() {
    // The preview wraps the sample content in NovaTheme so that the theme colors and typography
    // used throughout resolve.
    NovaTheme {
        UpcomingShowsPreviews.content()
    }
}
