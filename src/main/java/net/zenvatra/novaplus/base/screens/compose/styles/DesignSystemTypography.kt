/*
 * Builds the design system's text styles. DesignSystemTypography groups TextStyle values into
 * nested classes, and every one defaults to TextStyle.Default. designSystemTypography reads the
 * NovaTheme palette inside a composition and fills in every group through defaultTextStyle. That
 * helper fixes the font family and falls back to the palette's content colour and Normal weight.
 * Because both functions read NovaTheme, they can only run from composable code.
 */
package net.zenvatra.novaplus.base.screens.compose.styles

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import net.zenvatra.novaplus.base.R

/**
 * The text styles of the design system. Outside a NovaTheme every style is the default one.
 */
@Immutable
class DesignSystemTypography(
    val heading: HeadingStyles = HeadingStyles(),
    val body: BodyStyles = BodyStyles(),
    val subtitle1: TextStyle = TextStyle.Default,
    val button: ButtonStyles = ButtonStyles(),
    val caption: CaptionStyles = CaptionStyles(),
    val label: LabelStyles = LabelStyles(),
    val small: TextStyle = TextStyle.Default,
    val body1: TextStyle = TextStyle.Default,
) {
    /**
     * designSystemTypography makes every heading bold except medium, which is 15sp over an 18sp
     * line height at Medium weight.
     */
    @Immutable
    class HeadingStyles(
        val large: TextStyle = TextStyle.Default,
        val appBar: TextStyle = TextStyle.Default,
        val title: TextStyle = TextStyle.Default,
        val medium: TextStyle = TextStyle.Default,
        val price: TextStyle = TextStyle.Default,
    )

    /**
     * regular and large have no values of their own and both resolve to textStyle, so this class
     * holds four distinct styles.
     */
    @Immutable
    class BodyStyles(
        val textStyle: TextStyle = TextStyle.Default,
        val focused: TextStyle = TextStyle.Default,
        val medium: TextStyle = TextStyle.Default,
        val assistive: TextStyle = TextStyle.Default,
    ) {
        /**
         * Returns the same object as textStyle, which designSystemTypography sets to 16sp over
         * 24sp at Medium weight, so changing textStyle changes regular too.
         */
        val regular: TextStyle get() = textStyle
        /**
         * Returns textStyle as well, so large and regular are identical styles.
         */
        val large: TextStyle get() = textStyle
    }

    /**
     * link is the only style in the set that is underlined: 14sp over 22sp at Medium weight.
     */
    @Immutable
    class ButtonStyles(
        val primary: TextStyle = TextStyle.Default,
        val base: TextStyle = TextStyle.Default,
        val small: TextStyle = TextStyle.Default,
        val link: TextStyle = TextStyle.Default,
    )

    /**
     * tag, info and error share 12sp over a 12sp line height and differ only in colour. accent
     * uses the palette's accent colour at 0.85 alpha.
     */
    @Immutable
    class CaptionStyles(
        val regular: TextStyle = TextStyle.Default,
        val accent: TextStyle = TextStyle.Default,
        val tag: TextStyle = TextStyle.Default,
        val info: TextStyle = TextStyle.Default,
        val error: TextStyle = TextStyle.Default,
    )

    @Immutable
    class LabelStyles(val bold: TextStyle = TextStyle.Default)
}

/**
 * The styles ask only for the Normal, Medium and Bold weights, and each of those maps to its own
 * font resource here.
 */
val defaultFontFamily = FontFamily(
    Font(R.font.roboto_regular, FontWeight.Normal),
    Font(R.font.roboto_bold, FontWeight.Bold),
    Font(R.font.roboto_medium, FontWeight.Medium)
)

@Composable
private fun defaultTextStyle(
    fontSize: TextUnit,
    lineHeight: TextUnit,
    color: Color = NovaTheme.colors.content,
    fontWeight: FontWeight = FontWeight.Normal,
    textDecoration: TextDecoration = TextDecoration.None
) = TextStyle(
    color = color,
    fontSize = fontSize,
    fontWeight = fontWeight,
    fontFamily = defaultFontFamily,
    textDecoration = textDecoration,
    lineHeight = lineHeight
)

@Composable
fun designSystemTypography(): DesignSystemTypography {
    // The palette is read once, and the explicit colours below all come from it.
    val colors = NovaTheme.colors
    // The arguments are positional, so their order must follow the constructor: heading, body,
    // subtitle1, button, caption, label, small, body1. Swapping two plain TextStyle arguments,
    // such as small and body1, would still compile.
    return DesignSystemTypography(
        DesignSystemTypography.HeadingStyles(
            defaultTextStyle(32.sp, 40.sp, fontWeight = FontWeight.Bold),
            defaultTextStyle(18.sp, 28.sp, fontWeight = FontWeight.Bold),
            defaultTextStyle(24.sp, 32.sp, fontWeight = FontWeight.Bold),
            defaultTextStyle(15.sp, 18.sp, fontWeight = FontWeight.Medium),
            defaultTextStyle(20.sp, 28.sp, fontWeight = FontWeight.Bold)
        ),
        DesignSystemTypography.BodyStyles(
            defaultTextStyle(16.sp, 24.sp, fontWeight = FontWeight.Medium),
            defaultTextStyle(16.sp, 24.sp, colors.accent, FontWeight.Medium),
            defaultTextStyle(14.sp, 20.sp, fontWeight = FontWeight.Medium),
            defaultTextStyle(12.sp, 16.sp, fontWeight = FontWeight.Medium)
        ),
        defaultTextStyle(12.sp, 18.sp, colors.accent, FontWeight.Medium),
        DesignSystemTypography.ButtonStyles(
            defaultTextStyle(18.sp, 24.sp, fontWeight = FontWeight.Medium),
            defaultTextStyle(16.sp, 24.sp, fontWeight = FontWeight.Medium),
            defaultTextStyle(13.sp, 20.sp, fontWeight = FontWeight.Medium),
            defaultTextStyle(14.sp, 22.sp, fontWeight = FontWeight.Medium, textDecoration = TextDecoration.Underline)
        ),
        DesignSystemTypography.CaptionStyles(
            defaultTextStyle(16.sp, 24.sp, fontWeight = FontWeight.Medium),
            defaultTextStyle(16.sp, 24.sp, colors.accent.copy(alpha = 0.85f), FontWeight.Medium),
            defaultTextStyle(12.sp, 12.sp, colors.accent, FontWeight.Medium),
            defaultTextStyle(12.sp, 12.sp, colors.info, FontWeight.Medium),
            defaultTextStyle(12.sp, 12.sp, colors.error, FontWeight.Medium)
        ),
        DesignSystemTypography.LabelStyles(defaultTextStyle(14.sp, 19.sp, colors.info, FontWeight.Medium)),
        defaultTextStyle(10.sp, 10.sp, fontWeight = FontWeight.Medium),
        defaultTextStyle(14.sp, 24.sp, colors.content.copy(alpha = 0.8f), FontWeight.Medium)
    )
}
