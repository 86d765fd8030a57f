/*
 * Renders the onboarding screen: a pager of benefit pages over a fading background image, with
 * register and login buttons below and a login bottom sheet on top. OnboardingScreen drives
 * everything from the ScreenState it is given and reports user intent only through
 * OnboardingActions, so the sheet's visibility follows screenState.loginModal.isVisible rather
 * than its own gestures. One PagerState is created at the top level and shared by the background,
 * pager and page indicator, so the fade and the dots track the same swipe. While content is
 * Loading, the page count is zero and a spinner replaces the pager, but the footer buttons are
 * still shown.
 */
package net.zenvatra.novaplus.login.screens.onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import kotlin.math.absoluteValue
import net.zenvatra.novaplus.base.screens.compose.components.Buttons
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.base.screens.compose.utils.scrollbar
import net.zenvatra.novaplus.domain.Benefit
import net.zenvatra.novaplus.domain.state.ResourceState
import net.zenvatra.novaplus.login.R
import net.zenvatra.novaplus.login.domain.RegistrationState
import net.zenvatra.novaplus.login.screens.onboarding.login.container.LoginModal
import net.zenvatra.novaplus.networking.environment.ApiEnvironment
import net.zenvatra.novaplus.utils.FeatureFlags

@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
internal fun OnboardingScreen(
    screenState: OnboardingState.ScreenState,
    actions: OnboardingActions,
) {
    // Back is intercepted only while the login sheet is visible; otherwise the system handles it
    // as usual.
    BackHandler(
        screenState.loginModal.isVisible,
        { actions.onCloseLoginModal() },
    )

    // Returning false from confirmValueChange rejects every requested change. A request to hide is
    // instead reported through onCloseLoginModal, so the sheet's visibility is left to screenState
    // and the LaunchedEffect below. skipHalfExpanded makes the sheet go straight between hidden
    // and expanded.
    val modalBottomSheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = {
                if (it == ModalBottomSheetValue.Hidden) actions.onCloseLoginModal()
                false
            },
            skipHalfExpanded = true,
        )

    val focusManager = LocalFocusManager.current
    // Keyed on visibility, so the effect restarts whenever the flag flips and animates the sheet
    // to match. Focus is cleared before hiding so that no field in the sheet keeps focus once it
    // is gone.
    LaunchedEffect(screenState.loginModal.isVisible) {
        if (screenState.loginModal.isVisible) {
            modalBottomSheetState.show()
        } else {
            focusManager.clearFocus()
            modalBottomSheetState.hide()
        }
    }

    // The sheet gets a loading flag whenever resourceState is Loading. Navigation-bar and IME
    // padding keep the sheet above the system bar and the keyboard.
    ModalBottomSheetLayout(
        sheetState = modalBottomSheetState,
        sheetContent = {
            LoginModal(
                screenState.loginModal.state,
                (screenState.resourceState == ResourceState.Loading),
                actions,
            )
        },
        modifier = Modifier.navigationBarsPadding().imePadding(),
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomStart = 0.dp, bottomEnd = 0.dp),
        sheetBackgroundColor = NovaTheme.colors.background,
    ) {
        val content = screenState.content
        Scaffold(
            backgroundColor = NovaTheme.colors.background,
        ) { paddingValues ->
            Box(modifier = Modifier.padding(paddingValues)) {
                // The page count lambda gives the number of benefits when Loaded and 0 otherwise,
                // so the same remembered state covers both content states.
                val pagerState = rememberPagerState { (content as? OnboardingState.OnboardingContent.Loaded)?.benefits?.size ?: 0 }
                // The background is drawn first in the Box, so it sits behind the column, and only
                // when there are pages to fade against.
                if (content is OnboardingState.OnboardingContent.Loaded) {
                    ScreenBg(pagerState, Modifier.fillMaxSize())
                }
                Column(modifier = Modifier.statusBarsPadding()) {
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Image(
                            painter = painterResource(R.drawable.img_logo),
                            contentDescription = null,
                            modifier = Modifier.padding(16.dp),
                        )
                        // The environment picker appears only when the feature flag allows it.
                        if (FeatureFlags.isEnvironmentPickerEnabled()) {
                            ApiPicker(screenState.environment, actions::onApiEnvironmentClick)
                        }
                    }
                    // weight(1f) gives the content all the height left under the logo row.
                    ScreenContent(
                        content,
                        pagerState,
                        onLoginClick = { actions.onLoginClick() },
                        onRegisterClick = actions::onRegisterClick,
                        isRegistrationVisible = (screenState.registrationState == RegistrationState.ENABLED),
                        modifier = Modifier.weight(1f),
                    )
                }
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ScreenContent(
    state: OnboardingState.OnboardingContent,
    pagerState: PagerState,
    onLoginClick: () -> Unit,
    onRegisterClick: () -> Unit,
    isRegistrationVisible: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier,
    ) {
        // Exhaustive over the two content states; both branches take weight(1f), so the footer
        // stays pinned at the bottom either way.
        when (state) {
            is OnboardingState.OnboardingContent.Loaded -> {
                BenefitsPager(
                    benefits = state.benefits,
                    pagerState = pagerState,
                    modifier = Modifier.weight(1f),
                )
                // With a single benefit there is nothing to page through, so no dots are drawn.
                if (state.benefits.size > 1) {
                    BenefitsPagerIndicator(
                        selectedItem = pagerState.currentPage,
                        itemCount = state.benefits.size,
                        modifier = Modifier.padding(vertical = 32.dp),
                    )
                }
            }

            OnboardingState.OnboardingContent.Loading -> {
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
            }
        }
        // The footer is outside the when, so login and register stay available while benefits
        // load.
        Footer(
            isRegistrationVisible = isRegistrationVisible,
            onRegisterClick = onRegisterClick,
            onLoginClick = onLoginClick,
            modifier =
                Modifier.padding(
                    start = 24.dp,
                    end = 24.dp,
                    bottom = 24.dp,
                ),
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ScreenBg(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
) {
    // Background fades out while swiping away from the first page
    val offset =
        when (pagerState.currentPage) {
            // On page 0 the alpha is 1 minus the swipe fraction: at rest, 0 gives 1; swiping 0.3
            // toward page 1 gives 0.7.
            0 -> 1 - pagerState.currentPageOffsetFraction
            // Past the midpoint currentPage becomes 1 with a negative fraction (about -0.5), whose
            // absolute value keeps the alpha continuous at 0.5 and reaches 0 when page 1 settles.
            // A positive fraction on page 1 means swiping toward page 2, so the alpha stays 0, as
            // it does on every later page.
            1 ->
                (if (pagerState.currentPageOffsetFraction < 0) pagerState.currentPageOffsetFraction else null)?.absoluteValue
                    ?: 0f

            else -> 0f
        }
    Image(
        painter = painterResource(R.drawable.bg_welcome_screen),
        contentDescription = null,
        modifier = modifier.alpha(offset),
        contentScale = ContentScale.Crop,
    )
}

@Composable
private fun BenefitsPagerIndicator(
    selectedItem: Int,
    itemCount: Int,
    modifier: Modifier = Modifier,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        modifier = modifier,
    ) {
        // One 6dp dot per page; only the dot whose index equals selectedItem gets the accent
        // colour.
        repeat(itemCount) { iteration ->
            val color = if (iteration == selectedItem) NovaTheme.colors.accent else NovaTheme.colors.inactive
            Box(
                modifier =
                    Modifier
                        .background(color, shape = CircleShape)
                        .size(6.dp),
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun BenefitsPager(
    benefits: List<Benefit>,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
) {
    HorizontalPager(
        modifier = modifier,
        state = pagerState,
    ) {
        // The index is safe here because the pager's page count comes from this same benefits
        // list.
        BenefitPage(benefits[it])
    }
}

@Composable
private fun BenefitPage(
    benefit: Benefit,
) {
    // This scroll state is remembered per page, and the same state drives both the scroll and the
    // scrollbar drawn beside it.
    val scrollState = rememberScrollState()
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier =
            Modifier
                .fillMaxHeight()
                .padding(horizontal = 24.dp)
                .verticalScroll(scrollState)
                .scrollbar(scrollState),
    ) {
        Spacer(
            modifier = Modifier.weight(1f),
        )
        Spacer(modifier = Modifier.height(32.dp))
        // Without an image URL the image is skipped, but the 32dp spacers around it remain.
        benefit.imageUrl?.let { url ->
            Image(
                painter =
                    rememberAsyncImagePainter(
                        model = url,
                    ),
                contentDescription = null,
                modifier = Modifier.size(width = 289.dp, height = 140.dp),
                contentScale = ContentScale.Fit,
            )
        }
        Spacer(
            modifier =
                Modifier
                    .height(32.dp),
        )
        Text(
            text = benefit.title,
            fontSize = 24.sp,
            textAlign = TextAlign.Center,
            style = NovaTheme.typography.heading.medium,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = benefit.description,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            style = NovaTheme.typography.body.medium,
        )
        Spacer(
            modifier =
                Modifier
                    .weight(1f),
        )
    }
}

@Composable
private fun Footer(
    isRegistrationVisible: Boolean,
    onRegisterClick: () -> Unit,
    onLoginClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(24.dp),
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The register button is shown only when registration is ENABLED; login is always offered.
        if (isRegistrationVisible) {
            Buttons.PrimaryLarge(
                text = stringResource(id = R.string.login_register_title),
                onClick = onRegisterClick,
            )
        }
        Buttons.Secondary(
            text = stringResource(id = R.string.welcome_login),
            onClick = onLoginClick,
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ApiPicker(
    environment: ApiEnvironment,
    onCLick: () -> Unit,
) {
    // The whole card is the click target; it shows the current environment's label with a dropdown
    // arrow, and picking a new one is left to onApiEnvironmentClick.
    Card(
        onClick = onCLick,
        shape = RoundedCornerShape(16.dp),
        backgroundColor = NovaTheme.colors.cardBackground,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
        ) {
            Text(
                text = environment.label,
                style = NovaTheme.typography.body.large,
            )
            Spacer(modifier = Modifier.width(10.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_dropdown),
                contentDescription = null,
            )
        }
    }
}
