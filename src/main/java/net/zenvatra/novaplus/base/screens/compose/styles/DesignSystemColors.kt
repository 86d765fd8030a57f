package net.zenvatra.novaplus.base.screens.compose.styles

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.colorResource
import net.zenvatra.novaplus.base.R

/**
 * The palette of the design system. Outside a NovaTheme every colour is unspecified.
 */
@Immutable
class DesignSystemColors(
    val primary: Color = Color.Unspecified,
    val primaryVariant: Color = Color.Unspecified,
    val ripple: Color = Color.Unspecified,
    val focused: TextFieldColors = TextFieldColors(),
    val surfaces: ContentColors = ContentColors(),
    val accent: Color = Color.Unspecified,
    val info: Color = Color.Unspecified,
    val content: Color = Color.Unspecified,
    val background: Color = Color.Unspecified,
    val selection: Color = Color.Unspecified,
    val actionButton: ActionButtonColors = ActionButtonColors(),
    val gradientStart: Color = Color.Unspecified,
    val active: Color = Color.Unspecified,
    val error: Color = Color.Unspecified,
    val expired: Color = Color.Unspecified,
    val tag: Color = Color.Unspecified,
    val quartery: OverlayColors = OverlayColors(),
    val divider: Color = Color.Unspecified,
) {
    val primaryGradient: Gradient get() = Gradient(gradientStart, primary)
    val secondary: Color get() = info
    val onPrimary: Color get() = content
    val onAccent: Color get() = background
    val cmeOrange: Color get() = accent
    val text: Color get() = content
    val textPrimary: Color get() = content
    val textSecondary: Color get() = info
    val actionWhiteText: Color get() = content
    val iconTint: Color get() = content
    val icon: Color get() = content
    val onSurface: Color get() = content
    val inactive: Color get() = info
    val appBarText: Color get() = content
    val appBarBackground: Color get() = background
    val outline: Color get() = info
    val border: Color get() = divider
    val helper: Color get() = info
    val link: Color get() = accent
    val progressBackground: Color get() = info
    val progressIndicator: Color get() = accent
    val surface: Color get() = surfaces.surface
    val cardBackground: Color get() = surfaces.card
    val bottomSheetBackground: Color get() = surfaces.card
    val selectedBackground: Color get() = surfaces.selected
    val priceBackground: Color get() = surfaces.selected
    val priceText: Color get() = content
    val epg: EpgColors get() = EpgColors(surfaces.raised, surfaces.scrim, selection, surfaces.card)
    val timeBar: TimeBarColors get() = TimeBarColors(surfaces.base, surfaces.base.copy(alpha = 0f), surfaces.base, info)

    @Immutable
    class TextFieldColors(val background: Color = Color.Unspecified)

    @Immutable
    class ContentColors(
        val selected: Color = Color.Unspecified,
        val surface: Color = Color.Unspecified,
        val card: Color = Color.Unspecified,
        val raised: Color = Color.Unspecified,
        val base: Color = Color.Unspecified,
        val scrim: Color = Color.Unspecified,
    )

    @Immutable
    class ActionButtonColors(val primary: Color = Color.Unspecified, val secondary: Color = Color.Unspecified)

    /**
     * Switch colours, in the order unchecked, checked, disabled unchecked, disabled checked.
     */
    @Immutable
    class OverlayColors(
        val uncheckedThumb: Color = Color.Unspecified,
        val uncheckedTrack: Color = Color.Unspecified,
        val checkedThumb: Color = Color.Unspecified,
        val checkedTrack: Color = Color.Unspecified,
        val disabledUncheckedThumb: Color = Color.Unspecified,
        val disabledUncheckedTrack: Color = Color.Unspecified,
        val disabledCheckedThumb: Color = Color.Unspecified,
        val disabledCheckedTrack: Color = Color.Unspecified,
    )

    @Immutable
    class Gradient(val start: Color, val end: Color)

    /** The TV guide's cells: the channel column's gradient, a programme on air and one that is not. */
    class EpgColors(val gradientWorldFirst: Color, val gradientWorldSecond: Color, val backgroundPrimary: Color, val buttonPrimary: Color)

    class TimeBarColors(val scrim: Color, val scrimTransparent: Color, val background: Color, val lines: Color)
}

@Composable
fun designSystemColors(): DesignSystemColors {
    val accent = colorResource(R.color.accent)
    val background = colorResource(R.color.background)
    val selection = colorResource(R.color.selection)
    return DesignSystemColors(
        colorResource(R.color.primary),
        colorResource(R.color.primaryVariant),
        colorResource(R.color.colorPrimaryRipple),
        DesignSystemColors.TextFieldColors(colorResource(R.color.textFieldFocus)),
        DesignSystemColors.ContentColors(
            Color(0xFF251552), Color(0xFF292929), Color(0xFF1A1A1A), Color(0xFF2F2F2F), Color(0xFF0A0A0A), Color(0x0A0A0A)
        ),
        accent,
        colorResource(R.color.info),
        colorResource(R.color.content),
        background,
        selection,
        DesignSystemColors.ActionButtonColors(
            colorResource(R.color.actionButtonPrimary),
            colorResource(R.color.actionButtonSecondary)
        ),
        colorResource(R.color.gradientStart),
        colorResource(R.color.active),
        colorResource(R.color.error),
        colorResource(R.color.expired),
        colorResource(R.color.tag),
        DesignSystemColors.OverlayColors(
            Color.White,
            selection,
            Color.White,
            accent.copy(alpha = 0.7f),
            Color.White.copy(alpha = 0.5f).compositeOver(background),
            selection.copy(alpha = 0.5f).compositeOver(background),
            Color.White.copy(alpha = 0.4f).compositeOver(background),
            accent.copy(alpha = 0.28f).compositeOver(background)
        ),
        colorResource(R.color.divider)
    )
}
